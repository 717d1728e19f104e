package app.api2

import app.merchant.model.InStoreLastTransactionResponse
import app.merchant.model.OutletQr

/**
 * getRateTable returns OutletQr directly, while loadCurrencies wraps it in ek.p_2.
 */
interface ExchangeApi {
    fun observeCurrencies(): ek.p_2<InStoreLastTransactionResponse?>?
    fun getRateTable(): OutletQr?
    fun loadRateHistory(from: String?): pk.j_2?
    fun observeRate(id: String?): ek.p_2<*>?
    fun loadCurrencies(
        from: String?,
        to: String?,
        enabled: Boolean
    ): ek.p_2<OutletQr?>?
}
