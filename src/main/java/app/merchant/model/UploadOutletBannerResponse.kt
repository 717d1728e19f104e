package app.merchant.model

import ki.b_2

/**
 * Both properties are vars, so callers may replace them after construction.
 */
data class UploadOutletBannerResponse(
    @b_2("status")
    var status: ApiStatus,
    @b_2("banner")
    var banner: String
)
