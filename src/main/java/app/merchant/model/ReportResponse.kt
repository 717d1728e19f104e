package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * data is null when the response carries no data object.
 */
class ReportResponse {
    @SerializedName("status") private val status: Status2? = null
    @SerializedName("data") val data: ReportNecessaryInfo? = null
}
