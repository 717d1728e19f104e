/*
 * Fills the shared fragment host with the scanner screen from createFragment and answers false
 * when the host asks isInteractive.
 */
package com.daltabex.payway.feature.home.qr.veltemex.activity

import app.merchant.model.NotificationPayload
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment
import veltemex.VelteMexScannerFragment

/**
 * Hosts VelteMexScannerFragment, which createFragment supplies.
 */
class VelteMexActivity : FragmentHostActivity() {

    /**
     * Fixed false; the host base class decides what a non-interactive screen means.
     */
    override fun isInteractive(): Boolean {
        return false
    }

    override fun createFragment(): BaseFragment<*> = VelteMexScannerFragment()

    override fun openTransaction(payload: NotificationPayload) {
        supportFragmentManager.findFragmentByTag("VelteMexFragment") as? VelteMexScannerFragment
    }
}
