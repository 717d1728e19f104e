/*
 * Builds intents for ActivationWithAccountActivity that carry referral codes as string extras, and
 * wraps received intents so the same keys can be read back.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.daltabex.payway.feature.registration.merchant.ActivationWithAccountActivity

/**
 * Navigate to [ActivationWithAccountActivity].
 */

class ActivationWithAccountIntent : Intent {
    constructor(intent: Intent) : super(intent)

    @JvmOverloads
    constructor(
        context: Context?,
        referralCode: String? = null,
        enteredReferralCode: String? = null
    ) : super(context, ActivationWithAccountActivity::class.java) {
        // A null code still writes the key, with a null value.
        putExtra("REFERRAL_CODE", referralCode)
        putExtra("ENTERED_REFERRAL_CODE", enteredReferralCode)
    }

    /**
     * Sets no target component, so this intent carries only the entered code and opens no screen
     * by itself.
     */
    constructor(enteredReferralCode: String?) : super() {
        putExtra("ENTERED_REFERRAL_CODE", enteredReferralCode)
    }
}
