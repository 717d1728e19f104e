package app.merchant.model

import ki.b_2

/**
 * The hash and timestamp fields are mutable, so they can be set after construction.
 */
data class RequestAbaQrByDelivery(
  @b_2("outlet_id") val outletId: String,
  @b_2("tran_id") val tranId: String,
  @b_2("delivery_fee") val deliveryFee: String,
  @b_2("delivery_address") val deliveryAddress: String,
  @b_2("delivery_lat_long") val deliveryLatLng: String,
  @b_2("items") val items: String,
  @b_2("hash") var hash: String?,
  @b_2("request_time") var timestamp: String?,
  @b_2("current_pin") val currentPin: String?,
)
