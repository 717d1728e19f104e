package app.merchant

import app.api.PosApi
import app.api2.BalanceApi
import app.util.BundleUtils
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.AppInfoResponse
import app.merchant.model.User
import app.merchant.model.SignedRequest
import app.merchant.model.UserFeedbackRequest
import app.preferences.ContentView
import app.util.Optional
import io.reactivex.Single
import java.util.concurrent.Callable

internal class CardRepositoryImpl(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : BalanceApi {
    override fun getDefaultSettings(): User? {
        return preference.state?.user
    }

    override fun observeTransfers(
        correlationId: String?, email: String?, phone: String?, amount: Long?,
        supportLink: String?, supportCategory: String?
    ): Single<*> {
        // The hash includes a fixed version string between the support category and the phone. The
        // amount is signed as its decimal text, or null when absent.
        val item = UserFeedbackRequest(comment = correlationId.orEmpty(), deviceModel = email.orEmpty(), osVersion = phone.orEmpty(), appId = amount, fullName = supportLink, phoneNumber = supportCategory, timestamp = BundleUtils.currentTime())
        item.hash = cryptUtil.sign(
            item.timestamp, correlationId, supportLink, supportCategory,
            "v1.1.0.227", phone, email, amount?.toString())
        return service.sendFeedback(item)
    }

    fun fetchContactInfo(): Single<AppInfoResponse> {
        val now = SignedRequest(BundleUtils.currentTime())
        now.hash = cryptUtil.sign(now.requestTime)
        // ResultPersister stores the fetched config with setConfig and then returns it unchanged.
        return service.getContactInfo(now).map { ResultPersister(this)(it) }
    }

    /**
     * The cache is read only when update is true. A false update always fetches again.
     */
    override fun observeNotes(update: Boolean): Single<AppInfoResponse> {
        // the cached config is used when present, otherwise it is fetched again
        return if(update) Single.fromCallable { Optional(preference.getConfig()) }.flatMap {
            val value = it.value
            if (value == null) fetchContactInfo() else Single.just(value)
        }
        else fetchContactInfo()
    }
}
