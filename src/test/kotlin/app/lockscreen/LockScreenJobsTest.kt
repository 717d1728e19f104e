/*
 * Checks the lock screen that guards a protected screen. openProtectedScreen signs a merchant in
 * and opens business details, which shows the PIN prompt. Typing the PIN runs sign-in through
 * SignInViewModel from LockScreenDialogFragment until it fails. Cancel instead starts the login in
 * a fresh task.
 */
package app.lockscreen

import app.businessprofile.clickText
import app.businessprofile.signInMerchant
import app.businessprofile.typePinUntilHiddenValue
import app.intent.BusinessProfileDetailsIntent
import app.onboarding.SignInViewModel
import com.daltabex.payway.ProgramTest
import android.content.Intent
import com.daltabex.payway.feature.login.LoginActivity
import com.daltabex.payway.feature.profile.activity.BusinessProfileDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job J79: a protected screen of a signed-in user first asks for the PIN on the lock screen. */
class LockScreenJobsTest : ProgramTest() {

    private fun openProtectedScreen() {
        // Signs in and builds the profile that the details intent needs.
        val profile = signInMerchant().merchant.toProfileData()
        start(BusinessProfileDetailsActivity::class.java, BusinessProfileDetailsIntent(app, profile, false))
        assertTrue(visibleTexts().contains("Enter your PIN to unlock the screen"))
    }

    @Test
    fun j79_pinOnTheLockScreenIsCheckedBySignIn() {
        openProtectedScreen()
        val error = typePinUntilHiddenValue()
        assertTrue(error.stackTrace.any { it.className == LockScreenDialogFragment::class.java.name })
        assertTrue(error.stackTrace.any { it.className == SignInViewModel::class.java.name })
    }

    @Test
    fun j79_cancelLeadsToTheLoginInANewTask() {
        openProtectedScreen()
        // clickText finds Cancel in the top window, which is the lock dialog.
        clickText("Cancel")
        val login = nextStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Exactly these two flags and no others, so the login replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }
}
