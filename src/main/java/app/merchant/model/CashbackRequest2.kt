/*
 * Gson request body for changing cashback settings, with every value sent as a string under its
 * snake_case key.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class CashbackRequest(
  @SerializedName("cp_uid") private val cpUid: String?,
  @SerializedName("cashback_percentage") private val cashbackPercentage: String,
  @SerializedName("max_cashback_amount") private val maxCashbackAmount: String,
  @SerializedName("effective_date") private val effectiveDate: String?,
  @SerializedName("current_pin") private val currentPin: String?,
  @SerializedName("request_time") private val timestamp: String,
  @SerializedName("hash") private var hash: String?,
)
