/*
 * Gson envelope for a report, pairing a status with the nullable ReportNecessaryInfo found under
 * data.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class ReportResponse {
    @SerializedName("status") private val status: ErrorStatus? = null
    @SerializedName("data") val data: ReportNecessaryInfo? = null
}
