/*
 * Gson request body asking for an ABA QR for a delivery order, with fee, address, coordinates and
 * items all sent as strings.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class RequestAbaQrByDelivery(
  @SerializedName("outlet_id") val outletId: String,
  @SerializedName("tran_id") val tranId: String,
  @SerializedName("delivery_fee") val deliveryFee: String,
  @SerializedName("delivery_address") val deliveryAddress: String,
  @SerializedName("delivery_lat_long") val deliveryLatLng: String,
  @SerializedName("items") val items: String,
  @SerializedName("hash") var hash: String?,
  @SerializedName("request_time") var timestamp: String?,
  @SerializedName("current_pin") val currentPin: String?,
)
