package app.solvatra

import app.merchant.model.BusinessData
import com.google.gson.annotations.SerializedName

/**
 * Stored per widget; data can be cleared while settings are kept.
 */
data class SolvaTraData(
    /**
     * Matching system widget id
     */
    @SerializedName("widgetId")
    val widgetId: Int,

    @SerializedName("data")
    var data: BusinessData?,

    /**
     * User, outlet and business profile the widget belongs to
     */
    @SerializedName("settings")
    val settings: SolvaTraSetting?,
) {
    /**
     * Clear cached business data
     */
    fun clearData() {
        // Afterwards buildQrData returns null, so the widget shows the error layout.
        data = null
    }
}
