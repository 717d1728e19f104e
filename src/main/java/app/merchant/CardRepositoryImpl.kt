/*
 * Builds the signed merchant settings and feedback requests and sends them through PosApi. Several
 * calls also mirror the server's answer into the ContentView preference store. Each request
 * follows the same order: it is created with BundleUtils.currentTime(), then it is given a hash
 * from HmacPasswordEncryptor.sign over chosen fields, and only then is it sent. PINs are passed
 * through cryptUtil.encrypt before they are placed in a request. Local values are written only in
 * doOnSuccess, doOnComplete or map, so they change only after the server call succeeds.
 */
package app.merchant

import app.api.PosApi
import app.api2.BalanceApi
import app.api2.SecurityApi
import app.util.BundleUtils
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.AppInfoResponse
import app.merchant.model.ConfirmPinRequest
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.ProfileResponse
import app.merchant.model.ShufflePinPadRequest
import app.merchant.model.SuccessResponse
import app.merchant.model.TransactionPeriodRequest
import app.merchant.model.User
import app.merchant.model.SignedRequest
import app.merchant.model.UserFeedbackRequest
import app.preferences.ContentView
import app.util.Optional
import app.upload.request.buildImagePart
import app.upload.request.toTextRequestBody
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable

internal class CardRepositoryImpl(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : BalanceApi, SecurityApi {
    /**
     * Reads the user from the stored profile state and returns null when no state is stored.
     */
    override fun getDefaultSettings(): User? {
        return preference.state?.user
    }

    override fun observeTransfers(
        correlationId: String?, email: String?, phone: String?, amount: Long?,
        supportLink: String?, supportCategory: String?
    ): Single<SuccessResponse> {
        // The request stores correlationId, email and phone as empty strings when they are null.
        // The sign call below gets the raw nullable values instead.
        val item = UserFeedbackRequest(comment = correlationId.orEmpty(), deviceModel = email.orEmpty(), osVersion = phone.orEmpty(), appId = amount, fullName = supportLink, phoneNumber = supportCategory, timestamp = BundleUtils.currentTime())
        // The hash is set after construction so that it can cover item.timestamp. The fixed string
        // literal and the argument order are part of the signed input, so changing either changes
        // the hash.
        item.hash = cryptUtil.sign(
            item.timestamp, correlationId, supportLink, supportCategory,
            "v1.1.0.227", phone, email, amount?.toString())
        return service.sendFeedback(item)
    }

    /**
     * The only request value that is signed is the request time. ResultPersister saves the
     * returned config and passes the same object on.
     */
    fun fetchContactInfo(): Single<AppInfoResponse> {
        val now = SignedRequest(BundleUtils.currentTime())
        now.hash = cryptUtil.sign(now.requestTime)
        // ResultPersister is created per response. It calls preference.setConfig and returns its
        // argument unchanged.
        return service.getContactInfo(now).map { ResultPersister(this)(it) }
    }

    /**
     * When update is false, the cache is skipped and the config is always fetched.
     */
    override fun observeNotes(update: Boolean): Single<AppInfoResponse> {
        // the cached config is used when present, otherwise it is fetched again
        return if(update) Single.fromCallable { Optional(preference.getConfig()) }.flatMap {
            // The cached config is wrapped in Optional because Single.fromCallable cannot emit
            // null.
            val value = it.value
            if (value == null) fetchContactInfo() else Single.just(value)
        }
        else fetchContactInfo()
    }

    /**
     * The stored merchant profile, which is null when nothing is stored.
     */
    override val client: MerchantProfileResponse?
        get() = preference.state

    /** The lock-screen timeout in seconds, as stored text. */
    override val deviceId: String
        get() = preference.getTitle()

    /** Sets the lock-screen timeout to param seconds, confirmed with the PIN id, and keeps it. */
    override fun verifyPin(id: String?, param: String?): Single<SuccessResponse> {
        // A null PIN is encrypted as an empty string. The timeout text travels as lockScreenTime.
        val request = ConfirmPinRequest(cryptUtil.encrypt(id.orEmpty()), BundleUtils.currentTime(), lockScreenTime = param)
        // The signed values, in this order, are the stored name, the timestamp, the encrypted PIN
        // and the raw timeout text.
        request.hash = cryptUtil.sign(preference.name, request.timestamp, request.pin, param)
        // The new timeout is kept only after the call succeeds. A null param is stored as an empty
        // string.
        return service.setTimeLockScreen(request).doOnSuccess { preference.setName(param.orEmpty()) }
    }

    /** Turns the shuffled PIN pad on or off (id), confirmed with the PIN trigger, and keeps it. */
    override fun openSession(trigger: String?, id: Boolean): Completable {
        // The boolean is sent as "1" for true and "0" for false. The PIN is encrypted first.
        val request = ShufflePinPadRequest(if (id) "1" else "0", cryptUtil.encrypt(trigger.orEmpty()), BundleUtils.currentTime())
        // The keyboardType string is signed last, after the encrypted PIN.
        request.hash = cryptUtil.sign(preference.name, request.timestamp, request.pin, request.keyboardType)
        // The local flag changes only when the server call completes.
        return service.setKeyboardType(request).doOnComplete { preference.setRefreshing(id) }
    }

    /** Checks the PIN batchId against the session. */
    override fun requestPin(batchId: String?): Single<ProfileResponse> {
        // Unlike verifyPin, no lockScreenTime is set here. The hash covers only the name, the
        // timestamp and the encrypted PIN.
        val request = ConfirmPinRequest(cryptUtil.encrypt(batchId.orEmpty()), BundleUtils.currentTime())
        request.hash = cryptUtil.sign(preference.name, request.timestamp, request.pin)
        // Nothing is stored locally. The ProfileResponse goes straight to the subscriber.
        return service.checkTokenPin(request)
    }

    /** Whether the PIN pad shuffles its digits. */
    override fun isSecure(): Boolean = preference.isReady()

    /** Uploads the user's photo at path and keeps the new photo in the stored profile. */
    override fun uploadProfile(path: String?): Single<MerchantProfileResponse> {
        // The timestamp and the hash are computed when this method is called, not when the Single
        // is subscribed.
        val requestTime = BundleUtils.currentTime()
        val staticVal = "upload-user-photo"
        val hash = cryptUtil.sign(staticVal, requestTime, preference.name)
        // Building the image part is deferred. A null part makes requireNotNull throw inside
        // fromCallable, and that throw becomes an error of the Single.
        return Single.fromCallable { requireNotNull(buildImagePart(path, "photo", null)) }
            .flatMap {
                // The fixed action name, the request time and the hash travel as text parts next
                // to the photo part.
                service.uploadUserPhoto(it, toTextRequestBody(staticVal), toTextRequestBody(requestTime), toTextRequestBody(hash))
            }
            .map { response ->
                val state = requireNotNull(preference.state)
                // If the stored state is missing, the step above fails the Single. If user is
                // null, the new photo is dropped, but the state is still saved and returned.
                state.user?.photo = response.photo
                preference.setState(state)
                state
            }
    }

    /** Sets the default transaction period, in days. */
    override fun setRetryLimit(maxTrips: Int): Single<SuccessResponse> {
        // The period travels as decimal text, so 30 becomes "30".
        val request = TransactionPeriodRequest(maxTrips.toString(), BundleUtils.currentTime())
        request.hash = cryptUtil.sign(preference.name, request.timestamp, request.period)
        return service.setTransactionPeriod(request)
    }
}
