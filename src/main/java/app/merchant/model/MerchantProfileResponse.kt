/*
 * Holds the merchant's profile as read from JSON; every part except the merchant itself may be
 * null. It is a mutable class rather than a data class, so clearForceEnableKhqr changes the
 * instance that every holder of it sees.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/** merchant 資料 */
class MerchantProfileResponse(
    @SerializedName("user") var user: User?,
    @SerializedName("merchant") var merchant: MerchantProfile,
    @SerializedName("default_outlet") var defaultOutlet: Outlet?,
    @SerializedName("owner_token") var ownerToken: String?,
    @SerializedName("available_payment_methods") var availablePaymentMethods: List<PaymentMethod>?,
    @SerializedName("force_enable_khqr") var forceEnableKhqr: String?,
    @SerializedName("widget") var widget: Widget?,
    @SerializedName("payway_mobile_thumbnail_image") var paywayMobileThumbnailImage: String?,
) {

    /** Returns the first available payment method whose id is "7". */
    fun findQrPaymentMethod(): PaymentMethod? {
        // Returns null both when the list is null and when no entry matches; with several matches
        // the first in list order wins.
        return availablePaymentMethods?.find {
            it.methodId == "7"
        }
    }

    fun clearForceEnableKhqr() {
        forceEnableKhqr = null
    }

    /** The merchant part of the profile (merchant). */
    val merchantInfo: MerchantProfile get() = merchant
}
