/*
 * Builds an OutletQr from a merchant profile paired with a QR response. Logo, outlet name,
 * currency and payment categories come from the profile and its default outlet. QR string, amount,
 * payment methods, id, type, lifetime and creation date come from the QR response.
 */
package app.account.mapper

import io.reactivex.functions.Function
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletQr
import app.merchant.model.QrResponse
import timber.log.Timber

class PairAccountMapper : Function<Pair<MerchantProfileResponse, QrResponse>, OutletQr> {
    override fun apply(
        value: Pair<MerchantProfileResponse, QrResponse>,
    ): OutletQr =
        value.toAccountModel()

    companion object {
        fun Pair<MerchantProfileResponse, QrResponse>.toAccountModel(): OutletQr {
            val account = first
            val qr = second

            // A profile with no default outlet throws IllegalArgumentException.
            val outlet = requireNotNull(account.defaultOutlet)

            return OutletQr(
                logo = account.merchant.logo,
                outletName = outlet.outletName.orEmpty(),
                qrString = qr.qrString,
                amount =
                    (
                        qr.amount?.let {
                            // The amount text is trimmed and parsed, so " 12.50 " gives 12.5. Null
                            // or empty text skips parsing and gives 0.0.
                            it.takeIf { it.isNotEmpty() }
                                ?.run {
                                    try {
                                        trim().toDouble()
                                    } catch (e: NumberFormatException) {
                                        // Text that won't parse, such as "12,5" or all spaces, is
                                        // logged and becomes 0.0 instead of failing the mapping.
                                        Timber.e(e, "Your input \"$it\" is invalid")
                                        0.0
                                    }
                                }
                        }
                        ) ?: 0.0,
                currency = account.merchant.currency.orEmpty(),
                paymentMethods = qr.paymentMethods,
                paymentCategories = outlet.supportedPaymentMethods,
                qrId = qr.qrId,
                type = qr.qrType,
                timeOut = qr.qrLifeTime,
                dateTime = qr.createdDate,
            )
        }
    }
}
