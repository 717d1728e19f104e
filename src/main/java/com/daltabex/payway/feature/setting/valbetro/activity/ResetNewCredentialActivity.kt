/*
 * Hosts a NewCredentialFragment and passes on the ValbeTroData found in the launching intent's
 * extras under the reset-credential key. The screen is never reported as interactive.
 */
package com.daltabex.payway.feature.setting.valbetro.activity

import android.os.Bundle
import app.credential.ValbeTroData
import app.intent.ResetNewCredentialIntent
import app.notifications.host.FragmentHostActivity
import app.valbetro.NewCredentialFragment
import app.ui.BaseFragment

class ResetNewCredentialActivity : FragmentHostActivity() {

    override fun isInteractive() = false

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {
        val intent = ResetNewCredentialIntent(intent)
        // Throws if the extras or key are missing, because null cannot be cast to
        // ValbeTroData.
        val credentialData = intent.extras?.get("RESET_CREDENTIAL_DATA") as ValbeTroData

        return NewCredentialFragment().apply {
            when (val arguments = this.arguments) {
                // A new Bundle is created only when the fragment has none. Otherwise the key is
                // added to the existing arguments, and any other entries stay in place.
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
