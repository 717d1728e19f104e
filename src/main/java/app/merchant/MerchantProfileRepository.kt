/*
 * Bridges Firebase Messaging and PushNotifyApi, with ContentView as the store for the device
 * token, the session token and the badges. clearLocal keeps a new token through setTitle, refresh
 * reads it back through getAccountName and registers it, and getLogger deletes it at Firebase and
 * blanks the kept copy. buildRequest signs a page request and turns the answer through
 * PushMessageHandler, which receives this repository and its lazily built converters.
 */
package app.merchant

import app.api.PushNotifyApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.CashbackAdditionalParamMapper
import app.merchant.model.DataMapConverter
import app.merchant.model.DeviceInfoRequest
import app.merchant.model.JsonPropertyMapper
import app.merchant.model.Notification2
import app.merchant.model.PaginatedResponse
import app.merchant.model.PaymentMethodAdditionalParamsMapper
import app.merchant.model.ResponseConverter
import app.merchant.model.SavePushNotificationTokenRequest
import app.preferences.ContentView
import app.util.BundleUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Push notifications: the device's messaging token (kept locally and registered for the signed-in
 * user), the message list with each message's typed parameters, and the bell badges.
 */
class MerchantProfileRepository(
    val api: PushNotifyApi,
    val view: ContentView,
    private val cryptUtil: HmacPasswordEncryptor,
    gson: Gson
) : SettingsApi {

    /**
     * Each converter is a Lazy object rather than a delegated property, so callers read value; it
     * is built on first read and shares the constructor's Gson.
     */
    val transactionConverter = lazy { ResponseConverter(gson) }
    val dataMapConverter = lazy { DataMapConverter(gson) }
    val paymentMethodParamsMapper = lazy { PaymentMethodAdditionalParamsMapper(gson) }
    val cashbackParamMapper = lazy { CashbackAdditionalParamMapper(gson) }
    val jsonPropertyMapper = lazy { JsonPropertyMapper(gson) }

    /** The signed-in user's id, or empty when nobody is signed in. */
    fun getUserId(): String = view.state?.user?.id.orEmpty()

    /** Drops the device's messaging token, so a signed-out device receives no more pushes. */
    override fun getLogger(): Completable = Completable.create { emitter ->
        FirebaseMessaging.getInstance().deleteToken()
            .addOnSuccessListener {
                // The kept token is blanked only after Firebase confirms the delete, so refresh
                // then finds no token and sends nothing; on failure the kept token stays.
                view.setTitle("")
                emitter.onComplete()
            }
            .addOnFailureListener { emitter.onError(it) }
    }

    /** Pushes are handled for a signed-in user only. */
    override fun isEnabled(): Boolean = view.state != null

    /** Registers the locally kept token for the signed-in user; failures are dropped. */
    override fun refresh() {
        val token = view.getAccountName()
        val userId = getUserId()
        if (!isEnabled() || token.isNullOrEmpty()) return
        // The hash covers userId, the fixed "PWAPP", the token and view.name, in that order.
        val request = SavePushNotificationTokenRequest(
            userId = userId,
            token = token,
            hash = cryptUtil.sign(userId, "PWAPP", token, view.name)
        )
        // The call runs on the io scheduler, any error completes it quietly, and the subscription
        // is not kept, so nothing here can cancel it.
        api.savePushToken(request).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    /** One page (trigger) of the messages of type batchId, each with its typed parameters filled in. */
    override fun buildRequest(trigger: Int, batchId: String?): Single<PaginatedResponse<Notification2>> {
        val request = DeviceInfoRequest(
            view.getShopId().orEmpty(), batchId, view.state?.user?.role, trigger.toString(), BundleUtils.currentTime()
        )
        // The hash reads every value back from the built request, including clientName, which
        // nothing here sets, so it comes from DeviceInfoRequest itself.
        request.hash = cryptUtil.sign(
            request.deviceId, request.type, request.userRole, request.page, request.pagination,
            request.clientName, request.requestTime, view.name
        )
        // Each page passes through a new PushMessageHandler for this repository before reaching
        // the subscriber.
        return api.getPushMessages(request).map { PushMessageHandler(this)(it) }
    }

    /** A push can carry a new session token (a business was approved or rejected): it is kept. */
    override fun markRead(batchId: String?) {
        // A null or empty value leaves the kept session token as it was.
        if (!batchId.isNullOrEmpty()) view.setUserId(batchId)
    }

    /** Shows the announcements badge. */
    override fun startSync() {
        view.close()
    }

    /** Shows the bell badge. */
    override fun stopSync() {
        view.refresh()
    }

    /** Keeps the device's new messaging token until it is registered. */
    override fun clearLocal(batchId: String?) {
        // A null token is kept as empty, which refresh treats as no token.
        view.setTitle(batchId.orEmpty())
    }
}
