/*
 * Request body for exporting a report. dateRange goes out under "filters", and the outlet ids,
 * user ids and payment methods are nullable strings.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class ReportExportRequest(
    @SerializedName("filters")
    val dateRange: String,

    @SerializedName("export_type")
    val exportType: String,

    @SerializedName("outlet_ids")
    val outletIds: String?,

    @SerializedName("user_ids")
    val userIds: String?,

    @SerializedName("supported_payment_methods")
    val supportedPaymentMethods: String?,

    @SerializedName("request_time")
    val requestTime: String,
) {
    /**
     * Declared in the class body rather than the constructor, so hash starts as null and is
     * assigned afterwards.
     */
    @SerializedName("hash")
    var hash: String? = null

    /**
     * Fixed at "1" for every instance, because it is a val set here.
     */
    @SerializedName("show_abapay_tip")
    val showAbapayTip: String = "1"
}
