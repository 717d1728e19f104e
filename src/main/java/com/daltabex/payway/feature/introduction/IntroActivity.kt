/*
 * Fills the shared fragment host with IntroFragment and answers false when the host asks
 * isInteractive.
 */
package com.daltabex.payway.feature.introduction

import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class IntroActivity : FragmentHostActivity() {

    override fun isInteractive(): Boolean {
        return false
    }

    override fun createFragment(): BaseFragment<*> = IntroFragment()
}
