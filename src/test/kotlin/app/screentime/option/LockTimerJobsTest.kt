/*
 * Checks the two ways a signed-in screen gets locked: the inactivity timeout and the screen
 * turning off. Each test signs a shop in with its own timeout value and opens a screen. It then
 * checks the lock screen text or the ShowLockScreen event, together with LockState.
 * LockState.isLocked is process-wide, so each test resets it in finally, even after a failed
 * assert, to keep it out of the next test.
 */
package app.screentime.option

import android.content.Intent
import app.appwidget.netsales.WidgetAppIntent
import app.event.AppEvent
import app.events2.EventHub
import app.lockscreen.LockState
import app.preferences.ContentView
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.contactus.HelpFeedbackActivity
import com.daltabex.payway.feature.setting.changepassword.ChangePasswordActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext

class LockTimerJobsTest : ProgramTest() {


    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out, without a push token. */
    @Before
    fun signedOutDevice() = GlobalContext.get().get<ContentView>().run { pause(); setTitle("") }

    /** J105 with J77: the inactivity timeout (the session's user_session_expired_in) locks the open screen as screen-off does. */
    @Test
    fun inactivityTimeoutLocksTheOpenScreen() {
        signInShop("3")
        start(ChangePasswordActivity::class.java, WidgetAppIntent(app, 2, 0))
        try {
            assertFalse(visibleTexts().contains("Enter your PIN to unlock the screen"))
            // idle(4) has to outlast the timeout that signInShop("3") sets up; with no input in
            // between, the lock follows.
            idle(4)
            assertTrue(visibleTexts().contains("Enter your PIN to unlock the screen"))
            assertTrue(LockState.isLocked)
        } finally {
            LockState.isLocked = false
        }
    }

    /** J105: turning the screen off asks for the lock screen and marks the signed-in app locked. */
    @Test
    fun screenOffLocksTheSignedInApp() {
        signInShop("60")
        // Subscribed before the screen starts, so the observer records the event the broadcast
        // causes; with "60" as the timeout, the lock here comes from screen-off alone.
        val events = GlobalContext.get().get<EventHub>().observe().test()
        start(HelpFeedbackActivity::class.java)
        try {
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            idle()
            assertTrue(events.values().contains(AppEvent.ShowLockScreen(false)))
            assertTrue(LockState.isLocked)
        } finally {
            LockState.isLocked = false
        }
    }
}
