package app.merchant.model

import ki.b_2

/**
 * The method field defaults to "PUT"; hash is the only member that can be reassigned afterwards.
 */
data class EditCashierRequest(
  @b_2("user_id") private val cashierId: String,
  @b_2("_method") private val method: String = "PUT",
  @b_2("first_name") private val firstName: String,
  @b_2("last_name") private val lastName: String,
  @b_2("id_card") private val nationalId: String?,
  @b_2("phone") private val phone: String?,
  @b_2("allow_refund") private val allowRefund: String,
  @b_2("active_status") private val status: String?,
  @b_2("current_pin") private val pin: String,
  @b_2("request_time") private val timestamp: String?,
  @b_2("hash") var hash: String?,
)
