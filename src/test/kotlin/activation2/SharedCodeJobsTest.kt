/*
 * Three cashier activation flows that use a shared code. Each starts directly on its activity and
 * is checked by what the screen shows or by the repository call where the request stops.
 */
package activation2

import activation.PinSetupType
import activation.SetupConfirmPinFragment
import activation.SetupPinFragment
import app.appwidget.netsales.WidgetAppIntent
import app.intent.AppNavigationIntent
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PinEntryEditText
import com.daltabex.payway.feature.registration.cashier.ActivationWithSharedCodeActivity
import com.daltabex.payway.feature.registration.cashier.ActivationWithSharedCodeOtpActivity
import com.daltabex.payway.feature.registration.cashier.CashierCreatePasswordActivity
import com.daltabex.payway.feature.registration.cashier.CashierCreateUsernameActivity
import com.daltabex.payway.feature.registration.pin.SetupPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SharedCodeJobsTest : ProgramTest() {

    /** J18: Continue waits for a 6-character code and an 8-digit phone, then sends the signed cashier registration. */
    @Test
    fun activateCashierWithSharedCode() {
        val screen = start(ActivationWithSharedCodeActivity::class.java, WidgetAppIntent(app, false))
            .screen<ActivationWithSharedCodeFragment>()
        // Five characters is one short of six, so Continue stays disabled even with an eight-digit
        // phone.
        screen.binding.accountInput.setText("AB12C")
        screen.binding.phoneInput.setText("12345678")
        assertFalse(screen.binding.continueButton.isEnabled)
        // The sixth character enables Continue.
        screen.binding.accountInput.setText("AB12CD")
        assertTrue(screen.binding.continueButton.isEnabled)
        // The click must stop in ApiRepositoryImpl.submitRequest with IllegalArgumentException;
        // the other calls pass no exception type.
        assertStopsAtSigning("ApiRepositoryImpl", "submitRequest", IllegalArgumentException::class.java) { screen.binding.continueButton.performClick() }
    }

    /** J19: the cashier OTP screen names the phone; a full code goes to the signed verify request. */
    @Test
    fun verifyCashierSmsCode() {
        // The masked phone text travels in the intent and must appear on screen exactly as given.
        val otp = start(ActivationWithSharedCodeOtpActivity::class.java, WidgetAppIntent(60L, app, "012 *** 789"))
        assertTrue(visibleTexts().any { "012 *** 789" in it })
        assertStopsAtSigning("ApiRepositoryImpl", "fetchDetails") {
            // Six digits fill the code, and idle lets the verify request start before the stop is
            // checked.
            otp.findViewById<PinEntryEditText>(R.id.edtOtp).setText("123456")
            idle()
        }
    }

    /** J20: cashier username (checked with the server), password, then the PIN twice sends the signed cashier authentication. */
    @Test
    fun cashierCreatesUsernamePasswordAndPin() {
        // Username step: Continue sends the name for the server check, which stops in
        // AccountRepositoryImpl.loadConfig.
        val user = start(CashierCreateUsernameActivity::class.java, AppNavigationIntent(app, 0, 0)).screen<AccountNameFragment>()
        user.binding.usernameForm.textInputUsername.editText!!.setText("cash01")
        assertStopsAtSigning("AccountRepositoryImpl", "loadConfig") { user.binding.continueButton.performClick() }

        // The password step is started directly with the chosen username.
        val pass = start(CashierCreatePasswordActivity::class.java, WidgetAppIntent(app, "cash01"))
            .screen<SharedCodePinSetupFragment>()
        pass.binding.passwordForm.textInputPassword.editText!!.setText("secret12")
        pass.binding.passwordForm.textInputConfirmPassword.editText!!.setText("secret12")
        // With matching password and confirmation, the click starts the PIN screen rather than a
        // request.
        pass.binding.continueButton.performClick()
        // The !! fails the test if no activity was started.
        val pinIntent = nextStartedActivity()!!
        // The PIN type in the intent selects the shared-code flow for the PIN screens.
        assertEquals(PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE, pinIntent.getSerializableExtra("PIN_SET_UP_TYPE"))

        // The captured intent is reused to start the PIN screen, so the type that was checked is
        // the one the flow runs with.
        val pin = start(SetupPinActivity::class.java, pinIntent)
        press(pin.screen<SetupPinFragment>().binding.pinKeyPad, "1234")
        idle()
        val confirm = pin.supportFragmentManager.fragments.filterIsInstance<SetupConfirmPinFragment>().single()
        // Confirming the same PIN stops in SetupPinRepositoryImpl.shareReceipt, whereas the
        // merchant flow stops in saveReceipt.
        assertStopsAtSigning("SetupPinRepositoryImpl", "shareReceipt") { press(confirm.binding.pinKeyPad, "1234") }
    }
}
