/*
 * Gson model that pairs one business profile summary with one outlet and tags the pair with a
 * section type.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class BusinessData(
    @SerializedName("businessProfile")
    var businessProfile: BusinessProfileResponse.BusinessProfileSummary,

    @SerializedName("outlet")
    var outlet: Outlet,

    @SerializedName("type")
    var type: SectionType
) {
    /**
     * Gson matches the JSON value to these constant names as written, since none carries its own
     * name.
     */
    enum class SectionType {
        ONE_ITEM,
        HEADER,
        BODY,
        FOOTER
    }
}
