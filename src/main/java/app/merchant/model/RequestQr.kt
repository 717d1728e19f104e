package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so RequestQr() sends zero counts and no free delivery.
 */
data class RequestQr(
    @SerializedName("delivery_estimation")
    val deliveryEstimation: Int = 0,
    @SerializedName("number_each_qr_request")
    val numberEachQrRequest: Int = 0,
    @SerializedName("free_delivery_qr")
    val isFreeDelivery: Boolean = false,
) {
    /** The estimate shown for picking printed QRs up at a branch (the same estimate as delivery). */
    val pickUpMinutes: Int get() = deliveryEstimation
}
