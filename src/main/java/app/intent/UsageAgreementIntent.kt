/*
 * Builds the intent that opens the usage agreement screen, passing the registration's
 * BusinessProfileAction under KEY_REGISTER_TYPE.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.business.registration.BusinessProfileAction
import com.daltabex.payway.feature.registration.merchant.UsageAgreementActivity

class UsageAgreementIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, registerType: BusinessProfileAction) : super(
        context,
        UsageAgreementActivity::class.java
    ) {
        putExtra("KEY_REGISTER_TYPE", registerType)
    }
}
