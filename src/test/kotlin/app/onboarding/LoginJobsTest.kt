/*
 * Walks the login screens: the login form, the last-user sheet, a passed-in message, the recovery
 * link, the SMS code screen and the new-user path to activation. Requests these screens sign stop
 * with NoSuchAlgorithmException here. Those tests assert that exception and read its stack trace
 * to prove which repository method built the request. Navigation is checked through the next
 * activity the application was asked to start.
 */
package app.onboarding

import android.view.View
import android.widget.EditText
import app.intent.AppNavigationIntent
import app.preferences.AppPreferences
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PinEntryEditText
import com.daltabex.payway.feature.login.LoginActivity
import com.daltabex.payway.feature.login.LoginOtpActivity
import com.daltabex.payway.feature.registration.merchant.ActivationWithAccountActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ValbeTroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.NoSuchAlgorithmException

class LoginJobsTest : ProgramTest() {

    /**
     * Passes only when a single stack frame has both the given class name and the given method
     * name, so a request built by any other method fails it.
     */
    private fun assertSignedIn(error: Throwable, type: String, method: String) =
        assertTrue(error.stackTrace.any { it.className == type && it.methodName == method })

    /** J09: the login button waits for both fields; Log in signs the password with the hidden HMAC name. */
    @Test
    fun logInReachesTheSignedTokenRequest() {
        val login = start(LoginActivity::class.java)
        val button = login.findViewById<View>(R.id.btnLogin)
        login.findViewById<EditText>(R.id.edtUsername).setText("merchant1")
        assertFalse(button.isEnabled)
        login.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        assertTrue(button.isEnabled)
        // assertThrows also fails when the click returns normally, so the enabled button must
        // reach the request straight away.
        val error = assertThrows(NoSuchAlgorithmException::class.java) { button.performClick() }
        assertSignedIn(error, "app.merchant.AccountRepositoryImpl", "requestToken")
    }

    /** J09: after a sign-out the login screen greets the last user by name, with the password-only form. */
    @Test
    fun signedOutUserReturnsToTheLastUserForm() {
        signInShop()
        AppPreferences.instance!!.pause()
        // After pause(), the test expects the sheet to still hold the user signInShop signed in
        // and to open in the password-only mode.
        val sheet = start(LoginActivity::class.java).screen<LoginFragment>().signInBottomSheet
        assertEquals("dara", sheet.lastLoggedInUser?.username)
        assertTrue(sheet.isLastLoggedInMode)
    }

    /** J09: a message that another screen passes to the login (e.g. an expired session) shows in a dialog. */
    @Test
    fun loginShowsMessagePassedByAnotherScreen() {
        start(LoginActivity::class.java, AppNavigationIntent(app, "Your session has expired.", "E12"))
        assertTrue(visibleTexts().contains("Your session has expired."))
    }

    /** J22 from the sign-in sheet: "Forgot username or password" opens the recovery screen. */
    @Test
    fun forgotPasswordOpensRecovery() {
        val login = start(LoginActivity::class.java)
        login.findViewById<View>(R.id.txtForgotPassword).performClick()
        assertEquals(ValbeTroActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    /** J10: the OTP screen names the masked phone; a full code goes to the signed verify-login request. */
    @Test
    fun smsCodeReachesTheSignedVerifyRequest() {
        val otp = start(LoginOtpActivity::class.java, AppNavigationIntent(app, "012 *** 789", 60L, "my hint"))
        assertTrue(visibleTexts().any { "012 *** 789" in it })
        // The six-digit code sends the request by itself, with no button; idle() runs inside
        // assertThrows, so a throw from posted work still counts.
        val error = assertThrows(NoSuchAlgorithmException::class.java) {
            otp.findViewById<PinEntryEditText>(R.id.edtOtp).setText("123456")
            idle()
        }
        assertSignedIn(error, "app.merchant.NotificationRepositoryImpl", "loadWallet")
    }

    /** J10: once the code's time runs out, "resend" asks for a new code with a signed request. */
    @Test
    fun expiredSmsCodeCanBeResent() {
        // A countdown of 1 here, against 60 in the test above, lets idle(2) reach the end of the
        // code's time before Resend is tapped.
        val otp = start(LoginOtpActivity::class.java, AppNavigationIntent(app, "012 *** 789", 1L, null))
        idle(2)
        val error = assertThrows(NoSuchAlgorithmException::class.java) {
            otp.findViewById<View>(R.id.textViewResend).performClick()
        }
        assertSignedIn(error, "app.merchant.NotificationRepositoryImpl", "refreshWallet")
    }

    /** J11: New user -> register with account -> agree to all terms -> activation with account (no ABA Mobile here). */
    @Test
    fun newUserAcceptsAgreementAndGoesToActivation() {
        val login = start(LoginActivity::class.java)
        val fragment = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        fragment.binding.button.performClick()
        idle()
        // The dialog is found by the tag it was shown under, which differs from its class name,
        // and is then cast to SignInNewUserDialog.
        val dialog = fragment.childFragmentManager.findFragmentByTag("SignInNewUserBottomSheetDialogFragment") as SignInNewUserDialog
        dialog.requireView().findViewById<View>(R.id.btnRegisterWithAccount).performClick()
        idle()
        val sheet = fragment.usageAgreementBottomSheet.viewBinding
        assertFalse(sheet.button.isEnabled)
        // Ticking checkBox1 ticks the other two boxes, and that is what enables the agreement's
        // button.
        sheet.checkBox1.performClick()
        assertTrue(sheet.checkBox2.isChecked() && sheet.checkBox3.isChecked() && sheet.button.isEnabled)
        sheet.button.performClick()
        assertEquals(ActivationWithAccountActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }
}
