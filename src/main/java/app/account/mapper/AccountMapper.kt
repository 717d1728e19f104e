package app.account.mapper

import hk.d_2
import app.merchant.model.MerchantProfileResponse
import model.OutletQr

class AccountMapper : d_2<MerchantProfileResponse, OutletQr> {
    override fun apply(value: MerchantProfileResponse): OutletQr =
        value.toAccountModel()

    companion object {
        fun MerchantProfileResponse.toAccountModel(): OutletQr {
            val outlet = requireNotNull(defaultOutlet)
            return OutletQr(
                merchantName = merchant.name,
                outletName = outlet.outletName.orEmpty(),
                qrString = outlet.qrString.orEmpty(),
                amount = 0.0,
                merchantId = this.merchant.id,
                paymentMethods = outlet.supportedPaymentMethods.abaPay,
                supportedPaymentMethods = outlet.supportedPaymentMethods,
                qrType = outlet.qrType,
                banner = outlet.banner,
            )
        }
    }
}
