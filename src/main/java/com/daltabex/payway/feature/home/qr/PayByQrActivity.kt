/*
 * Hosts PayByQrFragment for an outlet QR taken from the launching intent, without requiring
 * authentication. A new intent replaces the current one and rebuilds the fragment. Incoming
 * payment notifications are routed to the fragment's embedded solmeLinFragment.
 */
package com.daltabex.payway.feature.home.qr

import app.notifications.host.FragmentHostActivity
import android.os.Bundle
import app.event.AppEvent
import app.merchant.model.NotificationPayload
import app.merchant.model.OutletQr
import app.ui.BaseFragment
import app.intent.PayByQrIntent
import app.solmelin.PayByQrFragment

internal class PayByQrActivity : FragmentHostActivity() {
    override fun requiresAuthentication() = false

    override fun lockIfNeeded() {
        if (shouldLock()) {
            // The lock flag is set here directly, which is why onBannerEvent ignores the
            // lock-screen event.
            lockState().isLocked = true
        }
    }

    override fun onBannerEvent(event: AppEvent.ShowLockScreen) {
        //do nothing, as we're setting the value to true on lockIfNeeded
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // setIntent must come before showFragment so that createFragment reads the new QR.
        setIntent(intent)
        showFragment()
    }

    override fun createFragment(): BaseFragment<*> {
        // requireNotNull throws when the intent carries no KEY_OUTLET_QR.
        val outletQr = requireNotNull(PayByQrIntent(intent).getParcelableExtra<OutletQr>("KEY_OUTLET_QR"))
        val fragment = PayByQrFragment()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putParcelable("ARG_OUTLET_QR", outletQr)
            }
        } else {
            fragment.arguments?.putParcelable("ARG_OUTLET_QR", outletQr)
        }

        return fragment
    }

    override fun openTransaction(notification: NotificationPayload) {
        // Expects a PayByQrFragment added under this tag; the cast throws otherwise.
        val solmeLinFragment = (supportFragmentManager.findFragmentByTag(
            "PayByQrFragment"
        ) as PayByQrFragment
                ).solmeLinFragment

        solmeLinFragment?.let { embeddedFragment ->
            if (embeddedFragment.outletQr.qrId != null &&
                embeddedFragment.outletQr.qrId == notification.qrId &&
                embeddedFragment.outletQr.amount == notification.amount?.toDouble() &&
                embeddedFragment.outletQr.currency == notification.currency) {
                embeddedFragment.countdownTimer?.stop()
                embeddedFragment.parentListener?.onItemLongClicked(notification)
            } else {
                embeddedFragment.parentListener?.onItemClicked(notification)
            }
        }
    }
}
