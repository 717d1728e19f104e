package app.api2

import app.merchant.model.InStoreLastTransactionResponse
import app.merchant.model.OutletQr
import app.merchant.model.QrResponse
import io.reactivex.Single

/**
 * getStaticQrDetail returns OutletQr directly, while getQrString wraps it in a Single.
 */
interface ExchangeApi {
    fun observeCurrencies(): Single<InStoreLastTransactionResponse>
    fun getStaticQrDetail(): OutletQr
    fun loadRateHistory(outletId: String): Single<OutletQr>
    fun observeRate(outletId: String): Single<QrResponse>
    fun getQrString(amount: String, type: String, useDynamic: Boolean): Single<OutletQr>
}
