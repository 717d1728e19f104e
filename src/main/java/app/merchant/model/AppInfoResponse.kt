/*
 * Gson fills this data class from the app-info reply: the feature list, contact details, optional
 * additional info and the reply's error status.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

data class AppInfoResponse (
    @field:SerializedName("features") var features: ArrayList<Feature>,
    @field:SerializedName("contact") var contact: Contact,
    @field:SerializedName("additional_info") var appAdditionalInfo: AppAdditionalInfo?,
    @field:SerializedName("status") var status: ErrorStatus
)
