/*
 * Maps a merchant profile to an OutletQr built from its default outlet. It works as an RxJava
 * Function or through the extension directly, and the amount is always 0.0.
 */
package app.account.mapper

import io.reactivex.functions.Function
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletQr

class AccountMapper : Function<MerchantProfileResponse, OutletQr> {
    override fun apply(value: MerchantProfileResponse): OutletQr =
        value.toAccountModel()

    companion object {
        fun MerchantProfileResponse.toAccountModel(): OutletQr {
            // A profile with no default outlet throws IllegalArgumentException here. A missing
            // outlet name, QR string or currency becomes an empty string.
            val outlet = requireNotNull(defaultOutlet)
            return OutletQr(
                logo = merchant.logo,
                outletName = outlet.outletName.orEmpty(),
                qrString = outlet.qrString.orEmpty(),
                amount = 0.0,
                currency = this.merchant.currency.orEmpty(),
                paymentMethods = outlet.supportedPaymentMethods.abaPay,
                paymentCategories = outlet.supportedPaymentMethods,
                type = outlet.qrType,
                banner = outlet.banner,
            )
        }
    }
}
