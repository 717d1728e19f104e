/*
 * Hosts the usage agreement screen for a mini app, moving the MiniApp from the intent extra
 * KEY_MINI_APP into the fragment argument MINI_APP.
 */
package com.daltabex.payway.feature.miniapp

import android.os.Bundle
import android.os.Parcelable
import app.notifications.host.FragmentHostActivity
import app.intent.UsageAgreementMiniAppIntent
import app.miniapp.ui.UsageAgreementFragment
import app.merchant.model.MiniApp
import app.ui.BaseFragment

class UsageAgreementMiniAppServiceActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> {
        // The extra must be present and be a MiniApp, or the cast throws while the fragment is
        // being created.
        val miniApp = UsageAgreementMiniAppIntent(intent).getParcelableExtra<Parcelable>(
            "KEY_MINI_APP") as MiniApp
        return UsageAgreementFragment().apply {

            // Adds to an existing arguments bundle instead of replacing it, keeping any keys it
            // already holds.
            if (arguments == null) {
                arguments = Bundle().apply {

                    putParcelable("MINI_APP", miniApp)
                }
            } else {
                arguments?.apply { putParcelable("MINI_APP", miniApp) }
            }
        }
    }

}
