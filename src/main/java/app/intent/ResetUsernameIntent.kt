/*
 * Builds the intent for the reset-username screen; the credential data extra is added only when
 * non-null, so the receiver may find it absent.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.credential.ValbeTroData
import com.daltabex.payway.feature.setting.resetusername.ResetUsernameActivity

class ResetUsernameIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(
        context: Context,
        valbeTroData: ValbeTroData?
    ) : super(context, ResetUsernameActivity::class.java) {
        valbeTroData?.let {
            putExtra("RESET_CREDENTIAL_DATA", valbeTroData)
        }
    }
}
