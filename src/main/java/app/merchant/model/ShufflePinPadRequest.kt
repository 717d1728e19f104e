package app.merchant.model

import ki.b_2

/**
 * Only hash is mutable, so it can be filled in after construction.
 */
data class ShufflePinPadRequest(
        @b_2("keyboard_type") val keyboardType: String,
        @b_2("current_pin") val pin: String,
        @b_2("request_time") val timestamp: String?,
        @b_2("hash") var hash: String? = null,
)
