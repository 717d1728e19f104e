/*
 * Builds the intent that opens the reset-new-credential screen, carrying the given ValbeTroData
 * under RESET_CREDENTIAL_DATA.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.credential.ValbeTroData
import com.daltabex.payway.feature.setting.valbetro.activity.ResetNewCredentialActivity

class ResetNewCredentialIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, valbeTroData: ValbeTroData) : super(
        context,
        ResetNewCredentialActivity::class.java
    ) {
        putExtra("RESET_CREDENTIAL_DATA", valbeTroData)
    }
}
