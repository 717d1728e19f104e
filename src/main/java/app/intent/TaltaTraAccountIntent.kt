/*
 * Builds intents for TaltaTraAccountActivity, either bare or with a registration type and referral
 * code, and copies received intents.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.registration.merchant.TaltaTraAccountActivity
import app.business.registration.BusinessProfileAction

/**
 * Navigate to [TaltaTraAccountActivity].
 */

class TaltaTraAccountIntent : Intent {
    constructor(context: Context?) : super(context, TaltaTraAccountActivity::class.java)
    constructor(context: Context?, registerType: BusinessProfileAction, referralCode: String?) : super(context, TaltaTraAccountActivity::class.java) {
        putExtra("REGISTER_TYPE", registerType)
        // Uses the same REFERRAL_CODE key as the other intents in this package.
        putExtra("REFERRAL_CODE", referralCode)
    }
    constructor(intent: Intent) : super(intent)
}
