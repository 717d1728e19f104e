package app.merchant.model

import ki.b_2

/**
 * Holds a single non-null qrString.
 */
data class TipResponse(
    @b_2("qrString") var qrString: String,
)
