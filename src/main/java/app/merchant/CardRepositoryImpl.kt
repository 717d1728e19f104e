package app.merchant

import app.api.PosApi
import app.api2.BalanceApi
import app.util.BundleUtils
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.AppInfoResponse
import app.merchant.model.MerchantUser
import app.merchant.model.SignedRequest
import app.merchant.model.UserFeedbackRequest
import app.preferences.ContentView
import java.util.concurrent.Callable

internal class CardRepositoryImpl(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : BalanceApi {
    override fun getDefaultSettings(): MerchantUser? {
        return preference.state?.user
    }

    override fun observeTransfers(
        correlationId: String?, email: String?, phone: String?, amount: Long?,
        supportLink: String?, supportCategory: String?
    ): ek.p_2<*> {
        // The hash includes a fixed version string between the support category and the phone. The
        // amount is signed as its decimal text, or null when absent.
        val item = UserFeedbackRequest(correlationId, email, phone, amount, supportLink, supportCategory, BundleUtils.currentTimestamp())
        item.hash = cryptUtil.sign(
            item.timestamp, correlationId, supportLink, supportCategory,
            "v1.1.0.227", phone, email, amount?.toString())
        return service.sendFeedback(item)
    }

    fun fetchContactInfo(): pk.j_2<AppInfoResponse, AppInfoResponse> {
        val now = SignedRequest(BundleUtils.currentTimestamp())
        now.hash = cryptUtil.sign(now.requestTime)
        // ResultPersister stores the fetched config with setConfig and then returns it unchanged.
        return pk.j_2(service.getContactInfo(now), ResultPersister(this))
    }

    /**
     * The cache is read only when update is true. A false update always fetches again.
     */
    override fun observeNotes(update: Boolean): ek.p_2<AppInfoResponse> {
        // the cached config is used when present, otherwise it is fetched again
        return if(update) pk.g_2(pk.i_2(0, Callable { preference.cachedConfig })) {
            val value = it.value
            if (value == null) fetchContactInfo() else ek.p_2.c(value)
        }
        else fetchContactInfo()
    }
}
