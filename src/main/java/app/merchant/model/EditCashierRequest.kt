/*
 * Gson request body for editing a cashier, where "_method" defaults to PUT and the other values
 * are sent as given.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class EditCashierRequest(
  @SerializedName("user_id") private val cashierId: String,
  @SerializedName("_method") private val method: String = "PUT",
  @SerializedName("first_name") private val firstName: String,
  @SerializedName("last_name") private val lastName: String,
  @SerializedName("id_card") private val nationalId: String?,
  @SerializedName("phone") private val phone: String?,
  @SerializedName("allow_refund") private val allowRefund: String,
  @SerializedName("active_status") private val status: String?,
  @SerializedName("current_pin") private val pin: String,
  @SerializedName("request_time") private val timestamp: String?,
  @SerializedName("hash") var hash: String?,
)
