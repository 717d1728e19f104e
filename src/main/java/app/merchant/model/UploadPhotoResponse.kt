package app.merchant.model

import ki.b_2

/**
 * Both properties are mutable vars, and neither is declared nullable.
 */
data class UploadPhotoResponse(
    @b_2("status")
    var status: ApiStatus,
    @b_2("photo")
    var photo: String
)
