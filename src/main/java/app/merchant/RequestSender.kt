/*
 * Turns a cashback id and a repository into a function from Unit to a Single. Each invoke reads
 * the clock, signs and sends.
 */
package app.merchant

import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackDetailRequest
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Asks for one cashback campaign's details. Runs when subscribed, so the request time and the
 * signature belong to the moment the request goes out.
 */
class RequestSender(
    private val cashbackId: String,
    private val repository: BusinessRepository
) : (Unit) -> Single<CashbackCampaign> {
    override fun invoke(unit: Unit): Single<CashbackCampaign> {
        val timestamp = BundleUtils.currentTime()
        // Signing order is session name, time, then campaign id.
        val signature = repository.cryptUtil.sign(repository.preference.name, timestamp, cashbackId)
        val request = CashbackDetailRequest(cashbackId, timestamp).apply { hash = signature }
        return repository.apiService.getCampaignDetail(request)
    }
}
