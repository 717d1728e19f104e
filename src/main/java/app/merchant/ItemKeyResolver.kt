/*
 * Passes the outlet's QR string, its supported payment methods and the whole response to
 * repository.checkOrRefresh, and returns that result unchanged.
 */
package app.merchant

import app.merchant.model.OutletDetailResponse

internal class ItemKeyResolver(
    private val repository: ProfileRepositoryImpl
) : (OutletDetailResponse) -> ek.p_2<OutletDetailResponse> {
    override fun invoke(it: OutletDetailResponse): ek.p_2<OutletDetailResponse> {
        return repository.checkOrRefresh(it.outlet.qrString, it.outlet.supportedPaymentMethods, it)
    }
}
