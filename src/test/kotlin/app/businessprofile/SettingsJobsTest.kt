/*
 * Holds the shared helpers for the job tests and the settings-screen jobs. signInMerchant feeds a
 * fixed profile JSON through SessionSaveHandler into the Koin-registered repository, so every
 * screen opened afterwards sees a signed-in merchant. clickText searches the live window stack for
 * a shown text and clicks it. typePinUntilHiddenValue types a PIN through clickText and returns
 * the failure raised by the last digit. SettingsJobsTest signs in, opens settings and walks the
 * profile, photo, lock-time and shuffle-pad flows; each flow confirmed by PIN ends in that
 * returned failure.
 */
package app.businessprofile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.api2.SessionApi
import app.cashback.ui2.SwitchCheckedListener
import app.intent.AppNavigationIntent
import app.merchant.AccountRepositoryImpl
import app.merchant.SessionSaveHandler
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.ProfileResponse
import app.screentime.option.ScreenTimePinDialog
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.daltabex.payway.feature.profile.activity.SettingsActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.io.File
import java.security.NoSuchAlgorithmException

/** Signs a merchant in the way the program's login does: the server's profile saved by SessionSaveHandler. */
internal fun signInMerchant(): MerchantProfileResponse {
    // An individual merchant whose default business is bp1, with a 30-character limit on both name
    // forms. first_name Sok and last_name Dara appear in settings as "Dara Sok" (J72).
    val json = """{"token":"t1","token_expired_in":"3600","status":{"code":"00","message":"ok"},
        "required_setup_biz_profile":false,"account_type":"individual","account":{"user":{"user_id":"u1",
        "username":"owner1","first_name":"Sok","last_name":"Dara","telephone":"012345678","role":"Merchant",
        "unlinkable":false,"photo":"","allow_refund":"1","id_card":""},
        "merchant":{"business_profile_id":"bp1","company_name":"Noodle House","company_suffix":"Co.","default":1,
        "maximum_business_character_prefer_name":30,"maximum_business_character_name_for_change":30}}}"""
    // The cast expects Koin to bind SessionApi to AccountRepositoryImpl; any other binding throws
    // ClassCastException here.
    val repository = GlobalContext.get().get<SessionApi>() as AccountRepositoryImpl
    // Gson parses the JSON into ProfileResponse, and the handler saves it under the given token
    // string.
    SessionSaveHandler(repository, "token-1").invoke(Gson().fromJson(json, ProfileResponse::class.java))
    // Returns what the handler stored. The !! fails the sign-in if nothing was saved.
    return repository.preference.state!!
}

/** Clicks the last shown view with [text] (or its clickable parent) in the top-most window that has one. */
internal fun ProgramTest.clickText(text: String) {
    val windows = WindowManagerGlobal.getInstance()
    // Searches depth-first, children from last to first, so the match drawn on top wins. Views
    // that are not shown are skipped with their whole subtree. A view matches only if it is a
    // TextView whose text equals the given text exactly.
    fun find(v: View): View? = if (!v.isShown) null else (v as? ViewGroup)?.let { g ->
        (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        ?: v.takeIf { it is TextView && it.text.toString() == text }
    // viewRootNames is reversed so the newest window, such as a dialog, is searched first.
    // firstNotNullOf throws NoSuchElementException when no window shows the text.
    var view = windows.viewRootNames.reversed().mapNotNull { windows.getRootView(it) }.firstNotNullOf { find(it) }
    // Climbs to the nearest clickable ancestor, for labels whose parent row carries the click.
    while (!view.isClickable && view.parent is View) view = view.parent as View
    // A disabled target fails the test instead of being clicked silently.
    assertTrue("'$text' is disabled", view.isEnabled)
    view.performClick()
    idle()
}

/** Types a PIN on the program's keypad; the 4th digit submits it and the blanked algorithm name stops the request. */
internal fun ProgramTest.typePinUntilHiddenValue(pin: String = "1234"): Throwable {
    // Clicks every digit but the last one; for "1234" that is 1, 2 and 3, one at a time.
    pin.dropLast(1).forEach { clickText(it.toString()) }
    // The last click must throw. exceptionOrNull()!! fails the test if it did not, and the
    // assertion requires the type NoSuchAlgorithmException.
    return runCatching { clickText(pin.takeLast(1)) }.exceptionOrNull()!!.also { assertTrue(it is NoSuchAlgorithmException) }
}

/** Jobs J72, J73, J77, J78: the settings screen of a signed-in merchant. */
class SettingsJobsTest : ProgramTest() {

    private fun openSettings(): SettingsActivity {
        signInMerchant()
        // NAVIGATE_TO_SETTING routes the shared navigation intent to the settings screen.
        return start(SettingsActivity::class.java, AppNavigationIntent(app, AppNavigationIntent.NAVIGATE_TO_SETTING, 0))
    }

    @Test
    fun j72_settingsShowMyProfileAndLeadToMyBusiness() {
        val settings = openSettings()
        val texts = visibleTexts()
        assertTrue(texts.containsAll(listOf("Dara Sok", "My business", "Reset username", "Change password", "Reset PIN")))
        settings.findViewById<View>(R.id.incViewMyBusiness).performClick()
        // My business opens through an activity start, which is read back as the next started
        // intent.
        assertEquals(ManagementActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun j73_avatarOffersCameraOrGalleryAndUploadsTheCroppedPhoto() {
        val settings = openSettings()
        // The tap target is the overlay inside the profile image view.
        settings.findViewById<View>(R.id.viewProfileImage).findViewById<View>(R.id.imageOverlay).performClick()
        idle()
        assertTrue(visibleTexts().containsAll(listOf("Take photo", "Choose from gallery")))
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(10)) }
        val fragment = settings.supportFragmentManager.fragments.first { it is SettingsFragment }
        // uCrop's answer reaches the upload; the request stops at the blanked algorithm name.
        assertRequestStopsIn(SettingsFragment::class.java) {
            // The same crop-result extra as in J68, delivered here to SettingsFragment.
            fragment.onActivityResult(69, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(photo)))
            idle()
        }
    }

    @Test
    fun j77_lockScreenTimeIsConfirmedWithThePin() {
        val settings = openSettings()
        // "After 30 seconds" is the stored lock time before the change.
        assertTrue(visibleTexts().contains("After 30 seconds"))
        settings.findViewById<View>(R.id.txtLockScreenTime).performClick()
        idle()
        clickText("2 minutes")
        assertTrue(visibleTexts().contains("Enter your PIN to confirm"))
        val error = typePinUntilHiddenValue()
        // An exact class-name match, so the request must be raised inside ScreenTimePinDialog
        // itself.
        assertTrue(error.stackTrace.any { it.className == ScreenTimePinDialog::class.java.name })
    }

    @Test
    fun j78_shufflePinPadSwitchIsConfirmedWithThePin() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.switchShufflePinPad).performClick()
        idle()
        assertTrue(visibleTexts().contains("Enter your PIN to confirm"))
        val error = typePinUntilHiddenValue()
        // startsWith also accepts the nested classes of SwitchCheckedListener.
        assertTrue(error.stackTrace.any { it.className.startsWith(SwitchCheckedListener::class.java.name) })
    }
}
