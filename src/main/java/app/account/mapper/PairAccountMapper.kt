package app.account.mapper

import hk.d_2
import app.merchant.model.MerchantProfileResponse
import model.OutletQr
import app.merchant.model.QrResponse

class PairAccountMapper : d_2<Pair<MerchantProfileResponse, QrResponse>, OutletQr> {
    override fun apply(
        value: Pair<MerchantProfileResponse, QrResponse>,
    ): OutletQr =
        value.toAccountModel()

    companion object {
        fun Pair<MerchantProfileResponse, QrResponse>.toAccountModel(): OutletQr {
            val account = first
            val qr = second

            val outlet = requireNotNull(account.defaultOutlet)

            return OutletQr(
                merchantName = account.merchant.name,
                outletName = outlet.outletName.orEmpty(),
                qrString = qr.qrString,
                amount =
                    (
                        qr.amount?.let {
                            it.takeIf { it.isNotEmpty() }
                                ?.run {
                                    try {
                                        trim().toDouble()
                                    } catch (e: NumberFormatException) {
                                        mq.a_2.c.c(e, "Your input \"$it\" is invalid")
                                        0.0
                                    }
                                }
                        }
                        ) ?: 0.0,
                merchantId = account.merchant.id,
                paymentMethods = qr.paymentMethods,
                supportedPaymentMethods = outlet.supportedPaymentMethods,
                qrId = qr.qrId,
                qrType = qr.qrType,
                qrLifeTime = qr.qrLifeTime,
                timeStamp = qr.createdDate,
            )
        }
    }
}
