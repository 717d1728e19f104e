/*
 * Hosts the home screen fragment and routes new intents, notification taps and results to it.
 * createFragment builds HomeFragment with arguments copied from the launch intent. onNewIntent,
 * onAnnouncementClicked and openTransaction later find that fragment with HomeFragment.find and
 * call into it, and do nothing when it is absent. onCreate acts on a pending force-update event
 * held on the application before calling the superclass.
 */
package com.daltabex.payway.feature.home

import android.content.Intent
import android.os.Bundle
import app.ui.BaseFragment
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.util.firebase.NotificationType
import app.event.AppEvent
import app.appwidget.netsales.ForceUpdateIntent
import app.notifications.host.FragmentHostActivity
import app.merchant.model.ForUserInformation
import app.merchant.model.NotificationPayload
import app.intent.HomeIntent
import app.ui.success.PaymentSuccessDialogFragment
import app.home.actions.SnackBarHelper

class HomeActivity : FragmentHostActivity() {

    /**
     * Only sets the session loading flag while the activity is in the foreground; in the
     * background the call has no effect.
     */
    override fun relaunchHome() {
        if (isForeground) {
            session().setLoading(true)
        }
    }

    override fun requiresAuthentication() = false

    /**
     * Looks for the payment dialog inside the home fragment's child manager, using two tag
     * lookups. When that dialog exists and no result arrived, it shows the transaction details; in
     * every other case the superclass handles the result.
     */
    override fun onResult(hasResult: Boolean) {
        val receivedDialog = supportFragmentManager
            .findFragmentByTag("HomeFragment")
            ?.childFragmentManager
            ?.findFragmentByTag("PaymentReceivedDialogFragment") as? PaymentSuccessDialogFragment
        when {
            receivedDialog != null && !hasResult -> receivedDialog.showTransactionDetails()
            else -> super.onResult(hasResult)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A session with a null state triggers a back press, but onCreate still goes on to the
        // event check and super.onCreate below.
        when (session().state) {
            null -> onBackPressed()
        }

        // The application-wide dataComponent holds a pending event; only a force-update event is
        // acted on here, and any other value is left in place.
        val pendingEvent = PayWayApp.instance.dataComponent

        when (pendingEvent) {
            is AppEvent.ForceUpdateApp -> {
                val intent = ForceUpdateIntent(
                    this,
                    pendingEvent.message,
                    pendingEvent.errorCode
                )
                startActivity(intent)
                getIntent().extras?.remove("NOTIFICATION_CONFIG")
                // Clearing the event means a later onCreate will not launch the update screen
                // again for the same event.
                PayWayApp.instance.dataComponent = null
            }

            else -> Unit
        }

        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val fm = supportFragmentManager
            val fragment = HomeFragment.find(fm)
            val homeIntent = HomeIntent(it)
            // Only the first matching flag is handled: a terminated business profile wins over the
            // QR checkout deep link, which wins over shared-code activation. An intent with none
            // of them changes nothing.
            when {
                homeIntent.getBooleanExtra(
                    "KEY_IS_CURRENT_BUSINESS_PROFILE_TERMINATED",
                    false
                ) -> {
                    fragment?.showMerchantTerminatedError()
                    homeIntent.setBusinessProfileTerminated(false)
                }

                homeIntent.getBooleanExtra(
                    "IS_FROM_ABA_QR_CHECKOUT_SUCCESS_DEEP_LINK",
                    false
                ) -> {
                    fragment?.showRequestSubmittedDialog()
                }

                homeIntent.getBooleanExtra("IS_FROM_ACTIVATE_WITH_SHARED_CODE", false) -> {
                    fragment?.let {
                        // The value re-read here is always true, because this branch only runs
                        // when the extra is true. It is stored under the fragment's deep-link
                        // argument key before the drawer content is replaced.
                        val isFromActivateWithSharedCodeDeepLink = homeIntent.getBooleanExtra(
                            "IS_FROM_ACTIVATE_WITH_SHARED_CODE", false
                        )
                        it.arguments?.putBoolean(
                            "IS_FROM_ACTIVATE_WITH_SHARED_CODE_DEEP_LINK",
                            isFromActivateWithSharedCodeDeepLink
                        )
                        it.drawerViewController.replaceDrawerContent()
                    }
                }
            }
        }

    }

    /**
     * Parcelables are written only when present, while both booleans are always written and
     * default to false. The intent's QR checkout flag is stored under
     * IS_FROM_REQUEST_ABA_QR_DEEP_LINK and the shared-code flag under its _DEEP_LINK key, so the
     * fragment reads names that differ from the intent's.
     */
    override fun createFragment(): BaseFragment<*> {
        val homeIntent = HomeIntent(intent)

        val userInfo = homeIntent.getParcelableExtra<ForUserInformation>("FOR_USER_INFO")
        val configNotificationPayload =
            homeIntent.getParcelableExtra<NotificationPayload>("NOTIFICATION_CONFIG")
        val isFromDeepLink =
            homeIntent.getBooleanExtra("IS_FROM_ABA_QR_CHECKOUT_SUCCESS_DEEP_LINK", false)
        val isFromSharedCode = homeIntent.getBooleanExtra("IS_FROM_ACTIVATE_WITH_SHARED_CODE", false)

        val fragment = HomeFragment()

        if (fragment.arguments == null) {
            val bundle = Bundle().apply {
                userInfo?.let { putParcelable("FOR_USER_INFO", it) }
                configNotificationPayload?.let { putParcelable("NOTIFICATION_CONFIG", it) }
                putBoolean("IS_FROM_REQUEST_ABA_QR_DEEP_LINK", isFromDeepLink)
                putBoolean("IS_FROM_ACTIVATE_WITH_SHARED_CODE_DEEP_LINK", isFromSharedCode)
            }
            fragment.arguments = bundle
        } else {
            fragment.arguments?.let {
                userInfo?.let { userInfo -> it.putParcelable("FOR_USER_INFO", userInfo) }
                configNotificationPayload?.let { configNotificationPayload ->
                    it.putParcelable(
                        "NOTIFICATION_CONFIG", configNotificationPayload
                    )
                }
                it.putBoolean("IS_FROM_REQUEST_ABA_QR_DEEP_LINK", isFromDeepLink)
                it.putBoolean("IS_FROM_ACTIVATE_WITH_SHARED_CODE_DEEP_LINK", isFromSharedCode)
            }
        }

        return fragment
    }

    override fun onAnnouncementClicked(notificationPayload: NotificationPayload) {
        val fm = supportFragmentManager
        val fragment = HomeFragment.find(fm)
        fragment?.let { f ->
            f.showBellBadge()
            // True only for an announcement whose action is null or has a blank link. For example,
            // type ANNOUNCEMENT with link "" shows the announcement, while the same type with a
            // non-blank link matches neither branch and only the badge is shown.
            val isDisplayAnnouncement =
                (notificationPayload.type == NotificationType.ANNOUNCEMENT.type) && notificationPayload.action?.link.isNullOrBlank()
            when {
                isDisplayAnnouncement == true -> f.announcementDelegate.showAnnouncement()
                notificationPayload.type == NotificationType.REQUEST_ABA_QR.type -> f.drawerViewController.replaceDrawerContent()
            }
        }
    }

    override fun openTransaction(notificationPayload: NotificationPayload) {

        val fm = supportFragmentManager
        val fragment = HomeFragment.find(fm)

        fragment?.let {

            it.refreshBellBadge()

            // The bell badge is refreshed even when the fragment is not resumed, but the snackbar
            // is built only while it is resumed. The status bar height is truncated to an Int for
            // the top offset.
            if (it.isResumed) {
                SnackBarHelper.buildSnackBar(
                    context = it.requireContext(),
                    payload = notificationPayload,
                    offsetTop = it.statusBarHeight.toInt()
                )
            }
        }
    }

    override fun onBannerEvent(event: AppEvent.ShowLockScreen) {
    }

}
