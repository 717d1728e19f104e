/*
 * Hosts a PinConfirmFragment for the ValbeTro flow. It takes the ValbeTroData from the launching
 * intent's extras and passes it to the fragment together with a PIN setup type. Unlike
 * SetupPinActivity, it does not read the setup type from the intent; the value is always
 * SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE. The screen is never reported as interactive.
 */
package com.daltabex.payway.feature.setting.valbetro.activity

import android.os.Bundle
import activation.PinSetupType
import app.credential.ValbeTroData
import app.intent.AppNavigationIntent
import app.notifications.host.FragmentHostActivity
import app.valbetro.PinConfirmFragment
import app.ui.BaseFragment

class ConfirmPinValbeTroActivity : FragmentHostActivity() {

    override fun isInteractive() = false

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {
        val intentAppNavigator = AppNavigationIntent(intent)
        // A missing extras bundle or key makes this cast throw, since null cannot become a
        // non-null ValbeTroData.
        val credentialData =
            intentAppNavigator.extras?.get("RESET_CREDENTIAL_DATA") as ValbeTroData

        return PinConfirmFragment().apply {
            @Suppress("UNCHECKED_CAST")
            when (val arguments = this.arguments) {
                null -> this.arguments = Bundle().apply {
                    // This uses the same argument key that SetupPinActivity uses for SignUpInfo,
                    // but here the value is ValbeTroData.
                    putParcelable("ARG_USER_CREDENTIAL", credentialData)
                    // Fixed in both branches, so every fragment created here gets the shared-code
                    // activation type.
                    putSerializable(
                        "ARG_PIN_SET_UP_TYPE",
                        PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE
                    )
                }

                else -> {
                    arguments.putParcelable(
                        "ARG_USER_CREDENTIAL",
                        credentialData
                    )
                    arguments.putSerializable(
                        "ARG_PIN_SET_UP_TYPE",
                        PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE
                    )
                }
            }
        }
    }
}
