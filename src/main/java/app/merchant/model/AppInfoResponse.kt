package app.merchant.model

import ki.b_2

/**
 * Only additional_info may be null; features, contact and status are non-null.
 */
data class AppInfoResponse (
    @field:b_2("features") var features: ArrayList<Feature>,
    @field:b_2("contact") var contact: Contact,
    @field:b_2("additional_info") var appAdditionalInfo: AppAdditionalInfo?,
    @field:b_2("status") var status: ApiStatus
)
