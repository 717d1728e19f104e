package app.merchant.model

import ki.b_2

/**
 * Only the token may be null; every other field is non-null.
 */
data class MiniAppDetailResponse(
  @b_2("service") var service: MiniApp,
  @b_2("expired_in") var expiredIn: String,
  @b_2("status") var status: Status,
  @b_2("token") var token: String?,
)
