/*
 * After the password step, opens PIN setup with this fragment's built parameters, marked as PIN
 * setup for activation with a shared code.
 */
package activation2

import activation.PinSetupType
import app.intent.SetupPinIntent
import app.taltatra.CreatePasswordFragment

class SharedCodePinSetupFragment : CreatePasswordFragment() {
    companion object {
        const val ZERO_VALUE = 0
    }

    override fun openNextScreen() {
        startActivity(
            SetupPinIntent(
                requireContext(),
                this@SharedCodePinSetupFragment.buildParams(),
                PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE
            )
        )
    }
}
