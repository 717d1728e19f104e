/*
 * Hosts a new CorporateMerchantInfoFragment, with no arguments, inside a FragmentHostActivity that
 * reports itself as not interactive.
 */
package com.daltabex.payway.feature.registration.merchant

import app.taltatra.CorporateMerchantInfoFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class CorporateMerchantInfoActivity : FragmentHostActivity() {

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        return CorporateMerchantInfoFragment()
    }

}
