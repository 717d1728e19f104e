/*
 * Walks the merchant registration screens one at a time: usage agreement, linking an account
 * through an outside app's register link, activation with account and phone, the activation SMS
 * code, username and password, corporate contact details and the invite code. Each screen is
 * started directly with the intent the screen before it would send, then read through its
 * fragment's view binding. Where a screen sends a signed request, assertStopsAtSigning names the
 * repository class and method the request is expected to stop in. Otherwise the test checks the
 * next started activity or the error shown.
 */
package app.taltatra

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.appwidget.netsales.WidgetAppIntent
import app.business.registration.BusinessProfileAction
import app.credential.ValbeTroData
import app.intent.ActivationWithAccountIntent
import app.intent.TaltaTraAccountIntent
import app.intent.UsageAgreementIntent
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PinEntryEditText
import com.daltabex.payway.feature.registration.cashier.CashierCreateUsernameActivity
import com.daltabex.payway.feature.registration.merchant.ActivationWithAccountActivity
import com.daltabex.payway.feature.registration.merchant.ActivationWithAccountOtpActivity
import com.daltabex.payway.feature.registration.merchant.CorporateMerchantInfoActivity
import com.daltabex.payway.feature.registration.merchant.MerchantCreatePasswordActivity
import com.daltabex.payway.feature.registration.merchant.MerchantCreateUsernameActivity
import com.daltabex.payway.feature.registration.merchant.TaltaTraAccountActivity
import com.daltabex.payway.feature.registration.merchant.UsageAgreementActivity
import com.daltabex.payway.feature.registration.pin.SetupPinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RegistrationJobsTest : ProgramTest() {

    /**
     * Sends a down event and, 50 ms later, an up event at (1, 1) through dispatchTouchEvent, so
     * the view's touch listeners see them, which performClick would skip.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** J11 (corporate, after the cashier OTP): ticking both terms ticks "agree all" and enables Continue, which goes on to the username. */
    @Test
    fun corporateAcceptsUsageAgreement() {
        val activity = start(UsageAgreementActivity::class.java, UsageAgreementIntent(app, BusinessProfileAction.CORPORATE_MERCHANT))
        val screen = activity.screen<UsageAgreementFragment>()
        // With only the third box ticked, Continue stays off; ticking the second box as well ticks
        // the first, the agree-all box, and enables Continue.
        screen.binding.thirdCheckBox.performClick()
        assertFalse(screen.binding.continueButton.isEnabled)
        screen.binding.secondCheckBox.performClick()
        assertTrue(screen.binding.firstCheckBox.isChecked() && screen.binding.continueButton.isEnabled)
        screen.binding.continueButton.performClick()
        assertEquals(CashierCreateUsernameActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        // The agreement screen finishes as it hands over, so Back from the username screen does
        // not return to it.
        assertTrue(activity.isFinishing)
    }

    /** J12: tapping the account field opens ABA Mobile's register link; its answer (a token) is verified by a signed request. */
    @Test
    fun linkAbaMobileAccount() {
        val intent = TaltaTraAccountIntent(app, BusinessProfileAction.INDIVIDUAL_MERCHANT, null)
        val screen = start(TaltaTraAccountActivity::class.java, intent).screen<TaltaTraAccountFragment>()
        tap(screen.binding.dropdown)
        // The touch starts an ACTION_VIEW intent for the outside app, whose link names the
        // register type.
        val link = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.contains("type=register_payway"))
        assertStopsAtSigning("SessionRepository", "fetchPage") {
            // Intent(intent) copies the first intent, so the restart carries the same extras plus
            // the TOKEN and MESSAGE the linked app answers with.
            start(TaltaTraAccountActivity::class.java, Intent(intent).putExtra("TOKEN", "t0k3n").putExtra("MESSAGE", "ok"))
        }
    }

    /** J13: Continue waits for a 9-digit account and an 8-digit phone, then sends the signed activation request. */
    @Test
    fun activateWithAccountAndPhone() {
        val screen = start(ActivationWithAccountActivity::class.java, ActivationWithAccountIntent(app))
            .screen<PhoneActivationFragment>()
        // A 9-digit account with a 7-digit phone keeps Continue off; the eighth digit turns it on.
        screen.binding.abaAccountInput.setText("000123456")
        screen.binding.phoneInput.setText("1234567")
        assertFalse(screen.binding.buttonContinue.isEnabled)
        screen.binding.phoneInput.setText("12345678")
        assertTrue(screen.binding.buttonContinue.isEnabled)
        assertStopsAtSigning("SessionRepository", "fetchPair") { screen.binding.buttonContinue.performClick() }
    }

    /** J14: the activation OTP screen names the phone; a full code goes to the signed verify request. */
    @Test
    fun verifyActivationSmsCode() {
        val intent = WidgetAppIntent(app, "012 *** 789", 60L, ValbeTroData(phone = "85512345678"), null, null)
        val otp = start(ActivationWithAccountOtpActivity::class.java, intent)
        assertTrue(visibleTexts().any { "012 *** 789" in it })
        // A full six-digit code sends the request by itself; idle() inside the block lets posted
        // work reach the signing step.
        assertStopsAtSigning("SessionRepository", "fetchItem") {
            otp.findViewById<PinEntryEditText>(R.id.edtOtp).setText("123456")
            idle()
        }
    }

    /** J15: a valid username is checked with the server (signed); matching passwords go on to the PIN setup. */
    @Test
    fun createMerchantUsernameAndPassword() {
        val user = start(MerchantCreateUsernameActivity::class.java).screen<MerchantCreateUsernameFragment>()
        // Two characters keep Continue off, and shop01 turns it on.
        user.binding.usernameForm.textInputUsername.editText!!.setText("ab")
        assertFalse(user.binding.continueButton.isEnabled)
        user.binding.usernameForm.textInputUsername.editText!!.setText("shop01")
        assertTrue(user.binding.continueButton.isEnabled)
        assertStopsAtSigning("AccountRepositoryImpl", "loadConfig") { user.binding.continueButton.performClick() }

        // The password screen is started directly with the username, as the username screen would
        // pass it on.
        val pass = start(MerchantCreatePasswordActivity::class.java, WidgetAppIntent(app, "shop01", null))
            .screen<CreatePasswordFragment>()
        val form = pass.binding.passwordForm
        form.textInputPassword.editText!!.setText("secret12")
        form.textInputConfirmPassword.editText!!.setText("secret13")
        // secret12 against secret13 puts the mismatch error on the confirm field; only matching
        // passwords go on to SetupPinActivity.
        pass.binding.continueButton.performClick()
        assertEquals(app.getString(R.string.error_confirm_pass_does_not_match), form.textInputConfirmPassword.error)
        form.textInputConfirmPassword.editText!!.setText("secret12")
        pass.binding.continueButton.performClick()
        assertEquals(SetupPinActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    /** J17: a bad e-mail shows an inline error; a valid form is sent as the signed contact-info request. */
    @Test
    fun submitCorporateContactInfo() {
        val screen = start(CorporateMerchantInfoActivity::class.java).screen<CorporateMerchantInfoFragment>()
        screen.binding.nameInput.setText("Sok Dara")
        screen.binding.phoneInput.setText("12345678")
        // An address with nothing after the @ shows the e-mail error on submit; the full address
        // lets the submit reach the signed request.
        screen.binding.editTextEmail.setText("dara@")
        screen.binding.submitButton.performClick()
        assertEquals(app.getString(R.string.merchant_email_not_valid), screen.binding.emailLayout.error)
        screen.binding.editTextEmail.setText("dara@example.com")
        assertStopsAtSigning("SessionRepository", "fetchFiltered") { screen.binding.submitButton.performClick() }
    }

    /** J21: an invite code entered in the sheet is kept for the activation and shown; the clear icon drops it. */
    @Test
    fun enterInviteCode() {
        val intent = TaltaTraAccountIntent(app, BusinessProfileAction.INDIVIDUAL_MERCHANT, null)
        val screen = start(TaltaTraAccountActivity::class.java, intent).screen<TaltaTraAccountFragment>()
        screen.binding.referralCode.txtLabelEnterReferralCode.performClick()
        // The sheet exists only after the label is tapped, hence the !!.
        val sheet = screen.referralCodeEnteredBottomSheet!!.viewBinding
        assertFalse(sheet.actionButton.isEnabled)
        sheet.inputField.setText("INV123")
        sheet.actionButton.performClick()
        idle()
        // The code is both shown in the referral view and kept in the fragment's arguments under
        // ENTERED_REFERRAL_CODE, and the clear icon removes it from there.
        assertEquals("INV123", screen.binding.referralCode.txtReferralCode.text.toString())
        assertEquals("INV123", screen.requireArguments().getString("ENTERED_REFERRAL_CODE"))
        screen.binding.referralCode.iconClear.performClick()
        assertNull(screen.requireArguments().getString("ENTERED_REFERRAL_CODE"))
    }

    /** J21 on J13: the code picked on the account-and-phone activation is the back press's result; the clear icon drops it. */
    @Test
    fun enterInviteCodeOnPhoneActivation() {
        val activity = start(ActivationWithAccountActivity::class.java, ActivationWithAccountIntent(app))
        val screen = activity.screen<PhoneActivationFragment>()
        screen.binding.referralCodeView.txtLabelEnterReferralCode.performClick()
        val sheet = screen.referralBottomSheet
        // The keyboard's Done on an empty field submits nothing; with a code it submits as the button does.
        sheet.viewBinding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertFalse(screen.requireArguments().containsKey("ENTERED_REFERRAL_CODE"))
        sheet.viewBinding.inputField.setText("ZX9K2P")
        sheet.viewBinding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        // The back press puts the submitted code into the activity's result intent.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("ZX9K2P", shadowOf(activity).resultIntent.getStringExtra("ENTERED_REFERRAL_CODE"))
        screen.binding.referralCodeView.iconClear.performClick()
        // shouldInterceptBack is called directly in place of a second back press; it writes the
        // result again, now without the cleared code.
        screen.shouldInterceptBack()
        assertNull(shadowOf(activity).resultIntent.getStringExtra("ENTERED_REFERRAL_CODE"))
    }
}
