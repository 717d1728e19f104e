/*
 * Hosts TaltaTraAccountFragment and passes it the register type and the link referral code from
 * the launching intent. The screen reports itself as interactive only when a session state existed
 * at creation time. When a new intent arrives, that intent becomes the activity's intent, and the
 * fragment already on screen is told to process the token.
 */
package com.daltabex.payway.feature.registration.merchant

import android.content.Intent
import android.os.Bundle
import app.business.registration.BusinessProfileAction
import app.intent.TaltaTraAccountIntent
import app.taltatra.TaltaTraAccountFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class TaltaTraAccountActivity : FragmentHostActivity() {

    /**
     * The answer is the hasLinkData value captured in onCreate, not the session state at the time
     * of the call.
     */
    override fun isInteractive(): Boolean = hasLinkData

    var hasLinkData: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // It is assigned before super.onCreate, so any isInteractive call made during the base
        // onCreate already sees the right value.
        hasLinkData = session().state != null
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // The activity's intent is replaced before the fragment is notified, so anything that
        // reads the intent afterward sees the new one. If no fragment with that tag exists, or it
        // is of another type, the safe cast yields null and nothing further happens.
        intent = TaltaTraAccountIntent(newIntent)
        (supportFragmentManager.findFragmentByTag("TaltaTraAccountFragment") as? TaltaTraAccountFragment)?.processIntentToken()
    }

    override fun createFragment(): BaseFragment<*> {
        val extras: TaltaTraAccountIntent = TaltaTraAccountIntent(intent)
        // REGISTER_TYPE is required, and a missing extra makes the cast throw.
        val registerType = extras.getSerializableExtra("REGISTER_TYPE") as BusinessProfileAction
        // This code is read as REFERRAL_CODE and stored as LINK_REFERRAL_CODE. A missing code is
        // stored as null.
        val linkReferralCode = extras.getStringExtra("REFERRAL_CODE")

        val fragment = TaltaTraAccountFragment()
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putSerializable("REGISTER_TYPE", registerType)
            bundle.putString("LINK_REFERRAL_CODE", linkReferralCode)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putSerializable("REGISTER_TYPE", registerType)
                arguments.putString("LINK_REFERRAL_CODE", linkReferralCode)
            }
        }
        return fragment
    }
}
