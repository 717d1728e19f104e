/*
 * Drives the business-profile screens of a merchant signed in through signInMerchant, one test per
 * job. Each test starts an activity with its intent, passes the lock screen through unlocked, then
 * acts on views by text or id. Most jobs end where a server request is made: assertRequestStopsIn
 * checks that the failure surfaces in the named class, which proves the flow reached that request.
 * The lazy profile comes from the signed-in merchant on first read, so any test that touches it
 * signs in first. details() and unlocked are shared steps that later tests build on.
 */
package app.businessname

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.appwidget.netsales.WidgetAppIntent
import app.business.registration.BusinessProfileAction
import app.businessprofile.BusinessProfileDetailsFragment
import app.businessprofile.PaymentMethodPinListener
import app.businessprofile.StatusUpdateCallback
import app.businessprofile.SettlementAccountFragment
import app.businessprofile.clickText
import app.businessprofile.signInMerchant
import app.businessprofile.typePinUntilHiddenValue
import app.intent.BusinessNameOptionSetupIntent
import app.intent.BusinessNameOptionSetupIntent.BusinessNameScreen
import app.intent.BusinessProfileDetailsIntent
import app.intent.OfficialBusinessNameSetupIntent
import app.lockscreen.LockScreenDialogFragment
import app.ui.category.CategorySelectionFragment
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.ToggleContract
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.profile.activity.AddBusinessProfileWithAbaAccountEnteredActivity
import com.daltabex.payway.feature.profile.activity.BusinessNameOptionSetupActivity
import com.daltabex.payway.feature.profile.activity.BusinessProfileDetailsActivity
import com.daltabex.payway.feature.registration.merchant.OfficialBusinessNameSetupActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * Jobs J64-J69 (business profile) of a signed-in merchant. Each screen first shows the lock screen
 * (J79); [unlocked] answers it as the lock screen does after a good PIN (its UnlockListener).
 */
class BusinessProfileJobsTest : ProgramTest() {

    /**
     * JUnit makes a new instance for each test, so each test that reads this signs in once, on its
     * first read, and reuses the result after that.
     */
    private val profile by lazy { signInMerchant().merchant.toProfileData() }

    /**
     * Finds the lock dialog by its tag, closes it and answers its listener. The cast and the !!
     * fail the test if the screen showed no lock dialog or set no listener. idle() lets the
     * post-unlock work run before the activity is returned, so callers can wrap start(...)
     * directly.
     */
    private fun <A : FragmentActivity> unlocked(a: A): A {
        val lock = a.supportFragmentManager.findFragmentByTag("LockScreenDialogFragment") as LockScreenDialogFragment
        lock.dismiss()
        lock.listener!!.onResult(false)
        idle()
        return a
    }

    @Test
    fun j64_setUpWithAPreferredName() {
        // A new individual business: both name options must be offered before either one is
        // chosen.
        val a = unlocked(start(BusinessNameOptionSetupActivity::class.java, BusinessNameOptionSetupIntent(app, profile,
            BusinessProfileAction.INDIVIDUAL_MERCHANT, BusinessNameScreen.CREATE_NEW_BUSINESS, null, null)))
        assertTrue(visibleTexts().containsAll(listOf("Use a preferred business name", "Use the official business name")))
        clickText("Use a preferred business name")
        // The name rule refuses "&": the form shows its helper text and stays.
        edits(a).single().setText("Noodle & Corner")
        idle()
        clickText("Continue")
        assertTrue(visibleTexts().contains("Enter a valid business name"))
        // The form is still showing, because the last fragment is not yet the profile step.
        assertFalse(a.supportFragmentManager.fragments.last() is BusinessProfileFragment)
        edits(a).single().setText("Noodle Corner")
        idle()
        clickText("Continue")
        // A valid name moves on to BusinessProfileFragment. Its header joins the name with the
        // merchant's company suffix "Co." and no space between them, which gives "Noodle
        // CornerCo.".
        assertTrue(a.supportFragmentManager.fragments.last() is BusinessProfileFragment)
        assertTrue(visibleTexts().contains("Noodle CornerCo."))
        // Logo, category and address come next: the preview stays off until they are given.
        assertFalse(a.findViewById<View>(R.id.buttonPreview).isEnabled)
        // A tap on the category field opens the picker, which loads the categories.
        val category = a.findViewById<View>(R.id.edtBusinessType)
        // A DOWN then UP pair at (1,1) is dispatched the way a finger tap arrives, instead of
        // performClick. The category load inside CategorySelectionFragment is where the request
        // must stop.
        assertRequestStopsIn(CategorySelectionFragment::class.java) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                category.dispatchTouchEvent(MotionEvent.obtain(0, 10, it, 1f, 1f, 0))
            }
            idle()
        }
    }

    @Test
    fun j65_officialNameNeedsADocument() {
        // A corporate merchant goes straight to the official-name form.
        val a = unlocked(start(OfficialBusinessNameSetupActivity::class.java, OfficialBusinessNameSetupIntent(app, profile,
            BusinessProfileAction.CORPORATE_MERCHANT, null, null)))
        assertTrue(visibleTexts().contains("Official business name"))
        // Every field gets the same text, and Next stays disabled because no document was
        // attached, whatever the names hold.
        edits(a).forEach { it.setText("Noodle House Co Ltd") }
        idle()
        assertFalse(a.findViewById<View>(R.id.btnNext).isEnabled)
    }

    @Test
    fun j66_addBusinessChecksTheSettlementAccount() {
        // Signs in explicitly, because this test never reads profile.
        signInMerchant()
        val a = unlocked(start(AddBusinessProfileWithAbaAccountEnteredActivity::class.java, WidgetAppIntent(app, 1, 0)))
        assertTrue(visibleTexts().contains("Settlement account"))
        // A nine-digit account and an eight-digit phone fill the form. clickText asserts that
        // Continue is enabled before it clicks.
        a.findViewById<TextInputLayout>(R.id.textInputAbaAccountNumber).editText!!.setText("123456789")
        a.findViewById<TextInputLayout>(R.id.textInputPhone).editText!!.setText("12345678")
        idle()
        assertRequestStopsIn(SettlementAccountFragment::class.java) { clickText("Continue") }
    }

    @Test
    fun j67_detailsAreLoadedOnOpen() {
        // Started without unlocked, because the details load begins only when the lock is
        // answered. That puts the unlock call itself inside assertRequestStopsIn.
        val a = start(BusinessProfileDetailsActivity::class.java, BusinessProfileDetailsIntent(app, profile, false))
        assertRequestStopsIn(BusinessProfileDetailsFragment::class.java) { unlocked(a) }
    }

    /** The details screen; its load stops at the blanked algorithm name (J67), so its rows stay empty here. */
    private fun details(): BusinessProfileDetailsFragment {
        val a = start(BusinessProfileDetailsActivity::class.java, BusinessProfileDetailsIntent(app, profile, false))
        // runCatching absorbs the failure that J67 asserts, leaving the activity open with its
        // details fragment in place.
        runCatching { unlocked(a) }
        // first throws if no details fragment was added.
        return a.supportFragmentManager.fragments.first { it is BusinessProfileDetailsFragment } as BusinessProfileDetailsFragment
    }

    @Test
    fun j68_newLogoFromUCropIsUploaded() {
        val fragment = details()
        // A ten-byte file gives the crop result a real file Uri to hand to the upload.
        val logo = File(app.cacheDir, "logo.jpg").apply { writeBytes(ByteArray(10)) }
        assertRequestStopsIn(BusinessProfileDetailsFragment::class.java) {
            // The crop result goes straight into the fragment's onActivityResult, with the file
            // Uri under the crop library's output extra key.
            fragment.onActivityResult(69, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(logo)))
            idle()
        }
    }

    /*
     * J70/J71: the switch rows come from the details answer, and the load's exception (J67) leaves the
     * screen's fragment manager unable to show the PIN dialog; these enter at the PIN listener each
     * switch hands to that dialog (PaymentOptionToggleListener) with the typed PIN.
     */
    @Test
    fun j70_paymentRemarkPinSendsTheSwitch() {
        // Built directly on the details fragment with the enabled state. onMessage receives the
        // typed PIN the way the dialog would deliver it.
        val remark = StatusUpdateCallback(details(), ToggleContract.ToggleState.ENABLED.value, 0)
        assertRequestStopsIn(StatusUpdateCallback::class.java) { remark.onMessage("1234") }
    }

    @Test
    fun j71_paymentMethodPinSendsTheSwitch() {
        // A KHQR method with id "7" in the enabled state. Given the PIN, the listener sends the
        // switch for this method.
        val khqr = AcceptedPaymentMethod("7", "KHQR", 0, 0, null, ToggleContract.ToggleState.ENABLED)
        val pinListener = PaymentMethodPinListener(details(), khqr)
        assertRequestStopsIn(PaymentMethodPinListener::class.java) { pinListener.onMessage("1234") }
    }

    @Test
    fun j69_changeToAPreferredNameIsConfirmedWithThePin() {
        // CHANGE_BUSINESS_NAME uses the shorter intent constructor, which takes no merchant
        // action.
        val a = unlocked(start(BusinessNameOptionSetupActivity::class.java,
            BusinessNameOptionSetupIntent(app, profile, BusinessNameScreen.CHANGE_BUSINESS_NAME)))
        clickText("Use a preferred business name")
        edits(a).single().setText("Noodle Corner")
        idle()
        // Update opens the PIN keypad instead of saving at once.
        clickText("Update")
        val error = typePinUntilHiddenValue()
        // Matched by prefix, so nested and lambda classes of PinUpdateFragment also count.
        assertTrue(error.stackTrace.any { it.className.startsWith("app.businessprofile.PinUpdateFragment") })
    }
}
