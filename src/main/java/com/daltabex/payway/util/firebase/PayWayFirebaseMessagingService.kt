/*
 * Receives Firebase push messages, parses each into a NotificationPayload, and acts by its type:
 * it either posts a system notification through NotificationHelper or publishes an in-app event.
 * Most kinds are shown only when the settings repository reports notifications as enabled. Each
 * shown notification gets a tap intent for a relevant screen or link, or none. Announcement logos
 * are loaded off the main thread before posting and tracked in a CompositeDisposable until they
 * finish. On a new token, the repository receives it through clearLocal and, if notifications are
 * enabled, is refreshed.
 */
package com.daltabex.payway.util.firebase

import android.content.Intent
import android.net.Uri
import app.events2.EventHub
import app.cashback2.BitmapLoadFailure
import app.cashback2.BitmapLoadSuccess
import app.cashback2.PushMessageHandler
import app.cashback2.TokenRefreshAction
import com.daltabex.payway.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import app.event.AppEvent
import com.daltabex.payway.core.util.exception.WrappedException
import errors.ErrorType
import image.ImageLoader
import app.intent.BusinessProfileDetailsIntent
import app.intent.HomeIntent
import app.intent.NotificationsIntent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.JsonPropertyPayload
import app.merchant.model.NotificationPayload
import app.merchant.model.PaymentMethodAdditionalParams
import app.notification.NotificationTabsFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import logging.ErrorReporter
import app.api2.SettingsApi

class PayWayFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * The fields are injected lazily through Koin. Besides gating display via isEnabled, this
     * repository is told about token changes.
     */
    internal val notificationRepository: SettingsApi by inject()
    private val eventBus: EventHub by inject()
    private val gson: Gson by inject()

    /**
     * The data key whose value, when present and non-blank, is the whole payload as a JSON string.
     */
    private val payloadKey = "payload"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The full data map is reported before any check or parse, so even empty messages leave a
        // record.
        val log = "onMessageReceived: ${remoteMessage.data}"
        ErrorReporter.report(log)
        if (remoteMessage.data.isEmpty()) return
        // Falls back to the whole data map when no "payload" entry is present
        val payload = gson.fromJson(
            remoteMessage.data[payloadKey]?.takeUnless { it.isBlank() } ?: gson.toJson(remoteMessage.data),
            NotificationPayload::class.java
        )
        // A null parse result, for example from a payload string of "null", skips all handling.
        payload?.let {
            val appContext = applicationContext
            // Each branch either hands this to showNotification, which runs it after posting, or
            // calls it directly. Paths that post nothing leave it uncalled.
            val actionCallback = PushMessageHandler(this, it)
            when (NotificationType.fromType(it.type)) {
                NotificationType.TRANSACTION -> {
                    val intent = NotificationsIntent(
                            appContext,
                            NotificationTabsFragment.NotificationTab.TRANSACTION)
                    // A missing transaction id is sent as an empty string, so the extra is always
                    // present.
                    intent.putExtra("TRANSACTION_ID", it.transactionId.orEmpty())
                    // When notifications are disabled, nothing is posted and actionCallback is not
                    // run, though the intent was already built.
                    if (notificationRepository.isEnabled()) {
                        NotificationHelper.showNotification(
                                appContext,
                                it,
                                intent,
                                eventBus,
                                R.drawable.ic_dollar,
                                actionCallback = actionCallback
                        )
                    }
                }
                NotificationType.ANNOUNCEMENT -> {
                    if (notificationRepository.isEnabled()) {
                        val link = it.action?.link
                        // Only links with this prefix open through an ACTION_VIEW intent. Any
                        // other link, or none, leads to the home intent carrying the payload.
                        if (link != null && link.startsWith("https://play.google.com")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                            NotificationHelper.showNotification(appContext, it, intent, eventBus, actionCallback = actionCallback)
                        } else {
                            val logoUrl = it.logoUrl
                            val intent = HomeIntent(appContext, notificationConfig = it)
                            // Without a logo the notification posts at once. Otherwise posting
                            // waits for the image load, whose result goes to BitmapLoadSuccess or
                            // BitmapLoadFailure.
                            if (logoUrl.isNullOrBlank()) {
                                NotificationHelper.showNotification(appContext, it, intent, eventBus, actionCallback = actionCallback)
                            } else {
                                val disposables = CompositeDisposable()
                                val success = BitmapLoadSuccess(appContext, it, intent, eventBus, actionCallback, disposables)
                                val failure = BitmapLoadFailure(appContext, it, intent, eventBus, actionCallback, disposables)
                                // The Disposable only exists once subscribe returns, so it is kept
                                // in a var that doFinally reads to remove it from the composite
                                // after success or error.
                                var d: Disposable? = null
                                // Loading runs on the io scheduler, and results arrive on the main
                                // thread. Any error is wrapped with UNKNOWN_ERROR before it
                                // reaches the failure handler.
                                ImageLoader.loadImageObject(logoUrl)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doFinally { d?.let { disposable -> disposables.remove(disposable) } }
                                        .subscribe(success) { e -> failure(WrappedException(e, ErrorType.UNKNOWN_ERROR)) }
                                        .run {
                                            d = this
                                            disposables.add(this)
                                        }
                            }
                        }
                    }
                }
                NotificationType.REQUEST_ABA_QR -> {
                    // Nothing is posted here and isEnabled is not checked. The payload goes to
                    // in-app subscribers as an event, and every unmatched type string also ends up
                    // here.
                    eventBus.subject.onNext(AppEvent.NotificationReceived(it))
                    actionCallback.invoke()
                }
                NotificationType.PAYMENT_OPTION_ANNOUNCEMENT -> {
                    // runCatching turns malformed or empty json into null. A null result still
                    // passes the check below, so the notification is shown.
                    val payload = it.json.orEmpty().runCatching {
                        gson.fromJson(this, PaymentMethodAdditionalParams::class.java)
                    }.getOrNull()

                    // Only a parsed paymentMethodId of "7" suppresses the notification. This
                    // branch doesn't consult isEnabled.
                    if (payload?.paymentMethodId != "7") {
                        val params = BusinessProfileSummary(it.transactionId.orEmpty())
                        NotificationHelper.showNotification(
                                appContext,
                                it,
                                BusinessProfileDetailsIntent(appContext, params, true),
                                eventBus,
                                actionCallback = actionCallback
                        )
                    }

                }

                // Both reward kinds are handled alike: they are shown only when enabled, with a
                // null intent, so they have no tap action.
                NotificationType.REWARDING_REFERRER,
                NotificationType.REWARDING_REFEREE ->{
                    if (notificationRepository.isEnabled()) {
                        NotificationHelper.showNotification(appContext, it, null, eventBus, actionCallback = actionCallback)
                    }
                }
                NotificationType.CASHBACK -> {
                    // Opens the same tab as TRANSACTION, but without a TRANSACTION_ID extra.
                    val intent = NotificationsIntent(appContext, NotificationTabsFragment.NotificationTab.TRANSACTION)
                    if (notificationRepository.isEnabled()) {
                        NotificationHelper.showNotification(appContext, it, intent, eventBus, actionCallback = actionCallback)
                    }
                }
                NotificationType.BUSINESS_APPROVE_REJECT -> {
                    if (notificationRepository.isEnabled()) {
                        // Unparsable json, or json without businessProfileId, yields null. In that
                        // case nothing is shown and actionCallback never runs.
                        val businessProfileId = it.json.orEmpty().runCatching {
                            gson.fromJson(this, JsonPropertyPayload::class.java).businessProfileId
                        }.getOrNull()
                        businessProfileId?.let { profileId ->
                            val params = BusinessProfileSummary(profileId)
                            // Here the callback is wrapped in TokenRefreshAction together with the
                            // repository and payload, and showNotification runs that wrapper after
                            // posting.
                            NotificationHelper.showNotification(
                                    appContext,
                                    it,
                                    BusinessProfileDetailsIntent(appContext, params, true),
                                    eventBus,
                                    R.drawable.ic_notification,
                                    actionCallback = TokenRefreshAction(notificationRepository, it, actionCallback)
                            )
                        }

                    }
                }
                else -> {}
            }
        }
    }

    override fun onNewToken(token: String) {
        // clearLocal gets every new token, before the enabled check and whatever its result.
        notificationRepository.clearLocal(token)
        //refresh notification settings if the user is already subscribed
        if (notificationRepository.isEnabled()) {
            notificationRepository.refresh()
        }
    }
}
