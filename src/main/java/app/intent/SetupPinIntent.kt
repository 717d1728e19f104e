/*
 * Builds the intent for the PIN setup screen, always carrying its setup type.
 */
package app.intent

import android.content.Context
import android.content.Intent
import activation.PinSetupType
import app.merchant.model.SignUpInfo
import com.daltabex.payway.feature.registration.pin.SetupPinActivity

class SetupPinIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, pinSetupType: PinSetupType) : super(context, SetupPinActivity::class.java) {
        putExtra("PIN_SET_UP_TYPE", pinSetupType)
    }

    /**
     * Delegates to the type-only constructor, then adds the sign-up info, so both extras are
     * present.
     */
    constructor(context: Context, signUpInfo: SignUpInfo, pinSetupType: PinSetupType) : this(
        context,
        pinSetupType
    ) {
        putExtra("KEY_USER_CREDENTIAL", signUpInfo)
    }
}
