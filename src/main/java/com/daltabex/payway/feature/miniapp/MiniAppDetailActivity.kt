/*
 * Hosts the mini app detail screen by copying the MiniApp parcelable from the launching intent
 * into the arguments of a new MiniAppDetailFragment.
 */
package com.daltabex.payway.feature.miniapp

import android.os.Bundle
import app.notifications.host.FragmentHostActivity
import app.intent.MiniAppDetailIntent
import app.miniapp.ui.MiniAppDetailFragment
import app.merchant.model.MiniApp
import app.ui.BaseFragment

class MiniAppDetailActivity : FragmentHostActivity() {
    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val miniApp = MiniAppDetailIntent(intent).getParcelableExtra<MiniApp>("MINI_APP_DATA")
        return MiniAppDetailFragment().apply {
            // An existing arguments bundle is added to, not replaced, so keys it already holds
            // survive; if the extra is missing, a null MiniApp is stored.
            if (arguments == null) {
                arguments = Bundle().apply { putParcelable("MINI_APP_DATA", miniApp) }
            } else {
                arguments?.apply {
                    putParcelable("MINI_APP_DATA", miniApp)
                }
            }
        }
    }
}
