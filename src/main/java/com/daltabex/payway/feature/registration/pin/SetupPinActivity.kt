/*
 * Hosts a PIN setup screen: the activity reads the setup type and sign-up info from its launching
 * intent and passes them to a SetupPinFragment as arguments. onCreate records whether the session
 * already holds state before calling super, and isInteractive answers from that flag. The screen
 * opens without authentication, and lock-screen banner events are ignored.
 */
package com.daltabex.payway.feature.registration.pin

import android.os.Bundle
import activation.PinSetupType
import activation.SetupPinFragment
import app.event.AppEvent
import app.intent.SetupPinIntent
import app.merchant.model.SignUpInfo
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

/**
 * Hosts the [SetupPinFragment].
 */
class SetupPinActivity : FragmentHostActivity() {

    /**
     * Stays false until onCreate sets it from the session, so isInteractive returns false if it is
     * asked earlier.
     */
    @JvmField
    var hasUserCredential: Boolean = false

    override fun isInteractive() = hasUserCredential

    override fun onBannerEvent(event: AppEvent.ShowLockScreen) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any isInteractive call made inside the base onCreate
        // already sees the session value.
        hasUserCredential = session().state != null
        super.onCreate(savedInstanceState)
    }

    override fun requiresAuthentication(): Boolean {
        return false
    }

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {
        val intent = SetupPinIntent(intent)
        // The cast throws if the extra is missing, because null cannot become the non-null
        // PinSetupType.
        val setupType = intent.getSerializableExtra("PIN_SET_UP_TYPE") as PinSetupType
        // May be null; it is forwarded to the fragment as is.
        val userCredential = intent.getParcelableExtra<SignUpInfo>("KEY_USER_CREDENTIAL")
        return SetupPinFragment().apply {
            @Suppress("UNCHECKED_CAST")
            when (val arguments = this.arguments) {
                null -> this.arguments = Bundle().apply {
                    putSerializable("ARG_PIN_SET_UP_TYPE", setupType)
                    putParcelable("ARG_USER_CREDENTIAL", userCredential)
                }

                else -> {
                    arguments.putSerializable("ARG_PIN_SET_UP_TYPE", setupType)
                    arguments.putParcelable("ARG_USER_CREDENTIAL", userCredential)
                }
            }
        }
    }
}
