package app.merchant.model

import ki.b_2

/**
 * Both fields are nullable, so either may be absent.
 */
data class MiniAppError(
  @b_2("code") private var code: String?,
  @b_2("message") private var message: String?,
)
