/*
 * Walks the account-recovery screens: the request form, the OTP and new-username steps, and the
 * new-password and existing-PIN steps. Each screen is started with the intent the program builds
 * for it and driven through its binding or key pad. Its final request is expected to throw from a
 * named app.merchant method, checked by assertStopsAtSigning. The shared data carries the account
 * name and phone through the OTP, username and password screens.
 */
package app.valbetro

import app.appwidget.netsales.WidgetAppIntent
import app.credential.ValbeTroData
import app.intent.ResetNewCredentialIntent
import app.intent.ResetUsernameIntent
import app.resetusername.ResetUsernameFragment
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PinEntryEditText
import com.daltabex.payway.feature.setting.resetusername.ResetUsernameActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ConfirmPinValbeTroActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ResetNewCredentialActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ValbeTroActivity
import com.daltabex.payway.feature.setting.valbetro.activity.ValbeTroOtpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecoveryJobsTest : ProgramTest() {

    /**
     * A 9-digit account name and a phone with its country code, reused by every step; the password
     * step swaps in the username chosen earlier.
     */
    private val data = ValbeTroData(name = "000123456", phone = "85512345678")

    /** J22: a 9-digit account asks for a recovery code, a 6-character invite code registers with it; both signed. */
    @Test
    fun requestRecoveryCode() {
        val screen = start(ValbeTroActivity::class.java, WidgetAppIntent(app, 6, 0)).screen<ValbeTroFragment>()
        // Eight digits keep Continue disabled, and the ninth digit set below enables it, so the
        // button follows the account length on each change.
        screen.binding.phoneInput.setText("00012345")
        screen.binding.phoneNumberInput.setText("12345678")
        assertFalse(screen.binding.continueButton.isEnabled)
        screen.binding.phoneInput.setText("000123456")
        assertTrue(screen.binding.continueButton.isEnabled)
        // A valid account with a phone number takes the recovery-code path, which ends in
        // AccountRemoteRepository.updateCheckout.
        assertStopsAtSigning("AccountRemoteRepository", "updateCheckout") { screen.binding.continueButton.performClick() }
        // Six letters and digits take the invite-code path instead. That path ends in
        // ApiRepositoryImpl.submitRequest with IllegalArgumentException rather than the algorithm
        // error.
        screen.binding.phoneInput.setText("AB12CD")
        assertStopsAtSigning("ApiRepositoryImpl", "submitRequest", IllegalArgumentException::class.java) { screen.binding.continueButton.performClick() }
    }

    /** J23 (verify): the recovery OTP goes to the signed verify request; the new username is checked with the server. */
    @Test
    fun verifyRecoveryCodeAndChooseUsername() {
        // The masked number, the recovery data and 60L reach the OTP screen through the intent;
        // the masked number must then appear on screen.
        val otp = start(ValbeTroOtpActivity::class.java, WidgetAppIntent(app, "012 *** 789", data, 60L))
        assertTrue(visibleTexts().any { "012 *** 789" in it })
        assertStopsAtSigning("AccountRemoteRepository", "loadCheckout") {
            // Entering six digits submits on its own; no button is pressed.
            otp.findViewById<PinEntryEditText>(R.id.edtOtp).setText("123456")
            idle()
        }
        val user = start(ResetUsernameActivity::class.java, ResetUsernameIntent(app, data)).screen<ResetUsernameFragment>()
        user.binding.usernameForm.textInputUsername.editText!!.setText("shop02")
        assertTrue(user.binding.submitButton.isEnabled)
        // The name check ends in AccountRepositoryImpl.loadConfig.
        assertStopsAtSigning("AccountRepositoryImpl", "loadConfig") { user.binding.submitButton.performClick() }
    }

    /** J23 (reset): matching new passwords lead to the existing-PIN screen, whose PIN sends the signed reset. */
    @Test
    fun setNewPasswordAndConfirmPin() {
        val pass = start(ResetNewCredentialActivity::class.java, ResetNewCredentialIntent(app, data.copy(name = "shop02")))
            .screen<NewCredentialFragment>()
        pass.binding.passwordForm.textInputPassword.editText!!.setText("secret12")
        pass.binding.passwordForm.textInputConfirmPassword.editText!!.setText("secret12")
        // Matching passwords start the next screen instead of sending a request.
        pass.binding.continueButton.performClick()
        // nextStartedActivity pops the intent the fragment launched. That intent is reused
        // unchanged to start the PIN screen, so its extras carry over.
        val next = nextStartedActivity()!!
        assertEquals(ConfirmPinValbeTroActivity::class.java.name, next.component!!.className)

        val pin = start(ConfirmPinValbeTroActivity::class.java, next).screen<PinConfirmFragment>()
        assertTrue(visibleTexts().contains(app.getString(R.string.title_confirm_existing_pin)))
        // press taps each key of the pad in turn, and the fourth digit sends the reset, which ends
        // in createCheckout.
        assertStopsAtSigning("AccountRemoteRepository", "createCheckout") { press(pin.binding.pinKeyPad, "1234") }
    }
}
