package app.merchant.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a transaction report download asks for, and the file it is saved as.
 */
@Parcelize
data class ReportParams(
    var dateRange: String,
    var outletId: String?,
    var userId: String?,
    var paymentMethods: String?,
    var exportType: String,
    var fileName: String,
    var mimeType: String,
) : Parcelable {
    /** The cashier the report is limited to: the user id sent with the request. */
    var cashierId: String?
        get() = userId
        set(value) { userId = value }
}
