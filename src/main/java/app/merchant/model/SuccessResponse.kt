package app.merchant.model

import ki.b_2

/**
 * Typed Nothing?, so this field can only ever hold null.
 */
data class SuccessResponse(
  @b_2("status") val status: Nothing? = null,
)
