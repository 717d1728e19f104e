/*
 * Hosts a ResetUsernameFragment and forwards the reset credential data from the launching intent
 * as a fragment argument. The screen opens without authentication, and it reports itself
 * interactive only while the session holds state.
 */
package com.daltabex.payway.feature.setting.resetusername

import android.os.Bundle
import app.credential.ValbeTroData
import app.intent.ResetUsernameIntent
import app.notifications.host.FragmentHostActivity
import app.resetusername.ResetUsernameFragment
import app.ui.BaseFragment

/**
 * Hosts the [ResetUsernameFragment].
 */
class ResetUsernameActivity : FragmentHostActivity() {

    override fun requiresAuthentication(): Boolean {
        return false
    }

    /**
     * Evaluated on each call, so the result follows the session's current state rather than a
     * value captured at creation.
     */
    override fun isInteractive() = session().state != null

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {
        val intent = ResetUsernameIntent(intent)
        // The nullable getter returns null for a missing extra, and that null is forwarded instead
        // of causing a throw.
        val credentialData =
            intent.getParcelableExtra<ValbeTroData>("RESET_CREDENTIAL_DATA")
        return ResetUsernameFragment().apply {
            @Suppress("UNCHECKED_CAST")
            when (val arguments = this.arguments) {
                null -> this.arguments = Bundle().apply {
                    putParcelable("ARG_RESET_CREDENTIAL_DATA", credentialData)
                }

                else -> {
                    arguments.putParcelable("ARG_RESET_CREDENTIAL_DATA", credentialData)
                }
            }
        }
    }
}
