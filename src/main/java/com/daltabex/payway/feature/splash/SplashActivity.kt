/*
 * Hosts the SplashFragment. In onCreate it checks the app signature against two fixed values, and
 * if the check fails or throws, finishAffinity closes the task's activities. When the check
 * passes, the session is marked signature-valid and not debuggable. A force-update event is stored
 * on the application instance, while relaunch and lock-screen events are ignored.
 */
package com.daltabex.payway.feature.splash

import android.os.Bundle
import app.event.AppEvent
import app.notifications.host.FragmentHostActivity
import app.signature.SignatureVerifier
import splash.SplashFragment
import app.ui.BaseFragment
import com.daltabex.payway.PayWayApp

class SplashActivity : FragmentHostActivity() {

    override fun relaunchHome() {
    }

    override fun onNavigationEvent(event: AppEvent.ForceUpdateApp) {
        /* Kept on the application instance */
        PayWayApp.instance.dataComponent = event
    }

    override fun onBannerEvent(event: AppEvent.ShowLockScreen) {
    }

    override fun isInteractive() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two strings are passed unchanged to SignatureVerifier as the accepted values.
        val signatureVerifier = SignatureVerifier(
            this,
            listOf(
                "lb8Y+NSoGuG/BkEbVR321/s47p71V3+HghklHzujK+U=",
                "G5vAczQXJsUgxF9mOzNKjHDWXwwjKwnTXxRNlPgSDBM="
            )
        )
        var hasValidSignature = false
        try {
            hasValidSignature = signatureVerifier.hasValidSignature()
        } catch (e: Exception) {
            /* A failed check counts as an invalid signature */
        }
        if (!hasValidSignature) {
            // Returning here skips the session updates below, so they run only after a passing
            // check.
            finishAffinity()
            return
        }
        session().setSignatureValid(true)

        session().setDebuggable(false)
    }

    override fun createFragment(): BaseFragment<*> {
        return SplashFragment()
    }
}
