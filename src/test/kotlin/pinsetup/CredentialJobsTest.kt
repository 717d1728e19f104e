/*
 * Robolectric tests of three settings flows that all end on the password confirmation screen:
 * change password, reset PIN and reset username. Each test signs in and drives its screen with
 * typing and clicks. It then hands the activity showing the confirmation to confirmWithPassword,
 * which enters a password, clicks confirm and returns the exception the request raised.
 * passedThrough checks whether that stack went through a given click handler class, which tells
 * which path sent the request.
 */
package pinsetup

import activation.PinSetupType
import android.app.Activity
import android.view.View
import app.appwidget.netsales.WidgetAppIntent
import app.businessprofile.clickText
import app.businessprofile.signInMerchant
import app.intent.ConfirmPasswordIntent
import app.intent.ResetUsernameIntent
import app.intent.SetupPinIntent
import app.taltatra.ClickHandler
import app.feedback.ClickDispatcher
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.registration.pin.SetupPinActivity
import com.daltabex.payway.feature.setting.ConfirmPasswordActivity
import com.daltabex.payway.feature.setting.changepassword.ChangePasswordActivity
import com.daltabex.payway.feature.setting.resetusername.ResetUsernameActivity
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.NoSuchAlgorithmException

/**
 * Jobs J74-J76 (opened from settings): each new credential is confirmed with the current password
 * on ConfirmPasswordFragment; the request then stops at the blanked algorithm name.
 */
class CredentialJobsTest : ProgramTest() {

    /** Types the current password and confirms; returns what stopped the request. */
    private fun confirmWithPassword(a: Activity): Throwable {
        // The confirmation fragment must already be showing in the given activity, and its prompt
        // text is what proves it.
        assertTrue(visibleTexts().contains("Enter your password to confirm"))
        // The current-password field is taken to be the last edit text in the activity.
        edits(a).last().setText("OldPass123")
        // The !! makes the test fail here if the click raises nothing.
        val error = runCatching { a.findViewById<View>(R.id.buttonConfirm).performClick() }.exceptionOrNull()!!
        assertTrue(error is NoSuchAlgorithmException)
        return error
    }

    /**
     * Matches by prefix, so classes nested inside the given type also count.
     */
    private fun Throwable.passedThrough(type: Class<*>) = stackTrace.any { it.className.startsWith(type.name) }

    @Test
    fun j74_changePasswordAsksForTheCurrentPassword() {
        signInMerchant()
        val a = start(ChangePasswordActivity::class.java, WidgetAppIntent(app, 2, 0))
        // Destructuring takes the first two edit texts, in layout order, as the new password and
        // its confirmation.
        val (password, confirm) = edits(a)
        password.setText("NewPass123")
        // The two entries deliberately differ, so submitting must show the mismatch error on the
        // confirm field and stay on this screen.
        confirm.setText("NewPass124")
        a.findViewById<View>(R.id.submitButton).performClick()
        idle()
        assertEquals("The passwords do not match", a.findViewById<TextInputPasswordForm>(R.id.passwordForm).textInputConfirmPassword.error)
        confirm.setText("NewPass123")
        a.findViewById<View>(R.id.submitButton).performClick()
        idle()
        // Only after a matching pair does the confirmation open under this title.
        assertTrue(visibleTexts().contains("Change password"))
        assertTrue(confirmWithPassword(a).passedThrough(ClickHandler::class.java))
    }

    @Test
    fun j75_resetPinTwiceThenThePassword() {
        signInMerchant()
        val a = start(SetupPinActivity::class.java, SetupPinIntent(app, PinSetupType.RESET_PIN_FROM_SETTING_SCREEN))
        "1357".forEach { clickText(it.toString()) }
        assertTrue(visibleTexts().contains("Re-enter your 4-digit PIN"))
        "1357".forEach { clickText(it.toString()) }
        assertTrue(visibleTexts().contains("Reset PIN"))
        assertTrue(confirmWithPassword(a).passedThrough(ClickHandler::class.java))
    }

    @Test
    fun j76_resetUsernameChecksTheNameThenAsksForThePassword() {
        signInMerchant()
        val a = start(ResetUsernameActivity::class.java, ResetUsernameIntent(app, null))
        // Every edit text on the screen receives the same new name.
        edits(a).forEach { it.setText("newowner1") }
        // Continue first checks the name with the server, and that request also stops at the
        // algorithm exception, this time coming through ClickDispatcher.
        val check = runCatching { clickText("Continue") }.exceptionOrNull()!!
        assertTrue(check is NoSuchAlgorithmException && check.passedThrough(ClickDispatcher::class.java))
        // The name is free: the program goes on to ConfirmPasswordActivity with the intent it builds.
        val confirm = start(ConfirmPasswordActivity::class.java, ConfirmPasswordIntent(a, "newowner1", "newowner1"))
        assertTrue(visibleTexts().contains("Reset username"))
        assertTrue(confirmWithPassword(confirm).passedThrough(ClickHandler::class.java))
    }
}
