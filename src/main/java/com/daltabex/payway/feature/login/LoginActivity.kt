/*
 * Hosts a LoginFragment and copies the launching intent's message, error code and referral code
 * into the fragment's arguments under ARG_ keys. It reports that it needs no authentication and
 * hides the action bar title once the activity is created.
 */
package com.daltabex.payway.feature.login

import android.os.Bundle
import app.intent.AppNavigationIntent
import app.notifications.host.FragmentHostActivity
import app.onboarding.LoginFragment
import app.ui.BaseFragment

class LoginActivity : FragmentHostActivity() {

    override fun requiresAuthentication(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity's theme provides no support action bar, so this screen
        // needs a theme that supplies one.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun createFragment(): BaseFragment<*> {
        val nav = AppNavigationIntent(intent)
        val fragment = LoginFragment()
        // A missing message or error code becomes an empty string, but a missing referral code
        // stays null and is stored as null.
        val message = nav.getStringExtra("KEY_MESSAGE").orEmpty()
        val errorCode = nav.getStringExtra("KEY_ERROR_CODE").orEmpty()
        val referralCode = nav.getStringExtra("REFERRAL_CODE")

        // Both branches write the same three keys; the else branch only adds them to a Bundle the
        // fragment already holds.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putString("ARG_MESSAGE", message)
                putString("ARG_ERROR_CODE", errorCode)
                putString("ARG_REFERRAL_CODE", referralCode)
            }
        } else {
            fragment.arguments?.apply {
                putString("ARG_MESSAGE", message)
                putString("ARG_ERROR_CODE", errorCode)
                putString("ARG_REFERRAL_CODE", referralCode)
            }
        }

        return fragment
    }
}
