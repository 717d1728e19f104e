/*
 * Hosts a ConfirmPasswordFragment, copying the username and its confirmation from the launching
 * intent into the fragment's arguments. The screen opens without authentication, and the
 * change-password flag it passes is always false.
 */
package com.daltabex.payway.feature.setting

import android.os.Bundle
import app.intent.ConfirmPasswordIntent
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment
import pinsetup.ConfirmPasswordFragment

class ConfirmPasswordActivity : FragmentHostActivity() {

    override fun requiresAuthentication(): Boolean {
        return false
    }

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {
        val intent = ConfirmPasswordIntent(intent)
        // Both values come from the ConfirmPasswordIntent wrapper and are stored as given,
        // including null.
        val username = intent.username
        val confirmUsername = intent.confirmUsername

        return ConfirmPasswordFragment().apply {
            @Suppress("UNCHECKED_CAST")
            when (val arguments = this.arguments) {
                // Both branches write the same three keys, so IS_CHANGE_PASSWORD is false
                // whichever branch runs.
                null -> this.arguments = Bundle().apply {
                    putString("USERNAME_OR_PASSWORD", username)
                    putString("CONFIRM_USERNAME_OR_PASSWORD", confirmUsername)
                    putBoolean("IS_CHANGE_PASSWORD", false)
                }

                else -> {
                    arguments.putString("USERNAME_OR_PASSWORD", username)
                    arguments.putString("CONFIRM_USERNAME_OR_PASSWORD", confirmUsername)
                    arguments.putBoolean("IS_CHANGE_PASSWORD", false)
                }
            }
        }
    }
}
