/*
 * Combines the answer's default outlet with the signed-in merchant profile into one OutletQr.
 * Outlet fields come from the answer; logo and currency come from the merchant.
 */
package app.merchant

import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletQr
import app.merchant.model.ProfileResponse

/**
 * The QR of the outlet that the static-qr-detail answer carries, shown with the signed-in
 * merchant's logo and currency. Throws IllegalArgumentException when the answer names no outlet.
 */
fun ProfileResponse.toRateHistory(profile: MerchantProfileResponse): OutletQr {
    // A null account or a null outlet both fail here, before any field is read.
    val outlet = requireNotNull(account?.defaultOutlet)
    return OutletQr(
        outletId = outlet.outletId,
        logo = profile.merchant.logo,
        outletName = outlet.outletName,
        qrString = outlet.qrString,
        currency = profile.merchant.currency.orEmpty(),
        paymentMethods = outlet.supportedPaymentMethods.abaPay,
        paymentCategories = outlet.supportedPaymentMethods,
        type = outlet.qrType,
        banner = outlet.banner,
    )
}
