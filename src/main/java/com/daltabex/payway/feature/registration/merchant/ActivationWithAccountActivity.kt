/*
 * Hosts PhoneActivationFragment as a non-interactive screen and passes two referral codes to it:
 * one that came with a link and one the user entered.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import app.intent.ActivationWithAccountIntent
import app.taltatra.PhoneActivationFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class ActivationWithAccountActivity : FragmentHostActivity(){

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val extras: ActivationWithAccountIntent = ActivationWithAccountIntent(intent)
        // This code is read as REFERRAL_CODE and stored as LINK_REFERRAL_CODE.
        // ENTERED_REFERRAL_CODE keeps its name.
        val linkReferralCode = extras.getStringExtra("REFERRAL_CODE")
        // Neither code has a fallback, so a missing extra reaches the fragment as a null string
        // entry.
        val enteredReferralCode = extras.getStringExtra("ENTERED_REFERRAL_CODE")

        val fragment = PhoneActivationFragment()
        // Both branches store the same two keys. The else branch overwrites any matching keys
        // already in the fragment's arguments.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putString("LINK_REFERRAL_CODE", linkReferralCode)
            bundle.putString("ENTERED_REFERRAL_CODE", enteredReferralCode)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putString("LINK_REFERRAL_CODE", linkReferralCode)
                arguments.putString("ENTERED_REFERRAL_CODE", enteredReferralCode)
            }
        }
        return fragment

    }

}
