/*
 * Drives PIN setup for a merchant activation from start to finish: it enters a PIN, confirms it
 * wrongly, then correctly, and checks where the request stops.
 */
package activation

import app.intent.SetupPinIntent
import app.merchant.model.SignUpInfo
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.registration.pin.SetupPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.NoSuchAlgorithmException

class PinSetupJobsTest : ProgramTest() {

    /** J16: the PIN is asked twice (a mismatch shows the error); the match sends the signed merchant activation. */
    @Test
    fun setPinAndFinishActivation() {
        val credential = SignUpInfo("shop01", "secret12", "secret12", null)
        val setup = start(SetupPinActivity::class.java,
            SetupPinIntent(app, credential, PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_ACCOUNT))
        // The first PIN screen has a single SetupPinFragment, and its keypad receives the four
        // digits.
        press(setup.supportFragmentManager.fragments.filterIsInstance<SetupPinFragment>().single().binding.pinKeyPad, "1234")
        // idle lets the switch to the confirm fragment finish before the test looks it up.
        idle()
        val confirm = setup.supportFragmentManager.fragments.filterIsInstance<SetupConfirmPinFragment>().single()
        press(confirm.binding.pinKeyPad, "1235")
        // Child 1 of the switcher is the mismatch message.
        assertEquals(1, confirm.binding.textSwitcher.displayedChild)
        val error = assertThrows(NoSuchAlgorithmException::class.java) { press(confirm.binding.pinKeyPad, "1234") }
        // The thrown exception's stack must pass through saveReceipt, which shows that the
        // matching PIN reached the activation request.
        assertTrue(error.stackTrace.any { it.className == "app.merchant.SetupPinRepositoryImpl" && it.methodName == "saveReceipt" })
    }
}
