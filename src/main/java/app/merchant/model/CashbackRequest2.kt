package app.merchant.model

import ki.b_2

/**
 * Every field is private, and hash has no setter, so all values are fixed at construction.
 */
class CashbackRequest(
  @b_2("cp_uid") private val cpUid: String?,
  @b_2("cashback_percentage") private val cashbackPercentage: String,
  @b_2("max_cashback_amount") private val maxCashbackAmount: String,
  @b_2("effective_date") private val effectiveDate: String?,
  @b_2("current_pin") private val currentPin: String?,
  @b_2("request_time") private val timestamp: String,
  @b_2("hash") private var hash: String?,
)
