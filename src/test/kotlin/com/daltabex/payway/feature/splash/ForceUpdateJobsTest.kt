/*
 * Robolectric tests of the force-update flow. An AppEvent.ForceUpdateApp posted on the app's
 * EventHub either opens ForceUpdateActivity over the current screen at once or, if posted during
 * the splash, is parked in PayWayApp.instance.dataComponent until HomeActivity's onCreate replays
 * it and clears the field. The last test opens ForceUpdateActivity directly and checks its
 * non-cancelable dialog and the intent its button starts. The @After hook signs out, because
 * stored preferences survive from one test to the next.
 */
package com.daltabex.payway.feature.splash

import android.content.Intent
import android.net.Uri
import app.appwidget.netsales.ForceUpdateIntent
import app.appwidget.netsales.WidgetAppIntent
import app.api2.SessionApi
import app.dialog.InformUserDialogFragment
import app.intent.HomeIntent
import app.merchant.AccountRepositoryImpl
import app.merchant.SessionSaveHandler
import app.merchant.model.ProfileResponse
import app.preferences.ContentView
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.feature.home.HomeActivity
import com.google.gson.Gson
import app.event.AppEvent
import app.events2.EventHub
import com.daltabex.payway.feature.introduction.IntroActivity
import org.koin.core.context.GlobalContext
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric

/** J03: the server's force-update answer (now, or parked during the splash) leads to a prompt whose only button opens the store listing. */
class ForceUpdateJobsTest : ProgramTest() {

    @Test
    fun forceUpdateEventFromTheServerOpensThePromptOverTheForegroundScreen() {
        // Any started activity serves here as the foreground screen that the prompt must open
        // over.
        start(IntroActivity::class.java, WidgetAppIntent(app, 4, 0))
        GlobalContext.get().get<EventHub>().post(AppEvent.ForceUpdateApp("Please update", "68"))
        idle()
        // The !! turns a missing launch into an immediate failure rather than a later null
        // comparison.
        val prompt = nextStartedActivity()!!
        assertEquals(ForceUpdateActivity::class.java.name, prompt.component!!.className)
        // The event's second argument reaches the prompt as the ERROR_CODE extra; the splash test
        // checks the first argument as MESSAGE.
        assertEquals("68", prompt.getStringExtra("ERROR_CODE"))
    }

    @Test
    fun forceUpdateArrivingDuringTheSplashIsShownWhenHomeOpens() {
        start(SplashActivity::class.java)
        GlobalContext.get().get<EventHub>().post(AppEvent.ForceUpdateApp("Please update", "68"))
        idle()
        // During the splash the event is parked instead of shown, and assertEquals compares it
        // with a freshly built event that has the same message and code.
        assertEquals(AppEvent.ForceUpdateApp("Please update", "68"), PayWayApp.instance.dataComponent)
        // Home opens for a signed-in user (the server's profile saved as the program's login saves it).
        val profile = Gson().fromJson("""{"token":"tk1","account":{"user":{"username":"shop1"},"merchant":{"id":"3","name":"Dara Shop"}}}""", ProfileResponse::class.java)
        // SessionSaveHandler is invoked as a function with the parsed profile, so the session is
        // stored with token tk1; the cast needs the registered SessionApi to be an
        // AccountRepositoryImpl.
        SessionSaveHandler(GlobalContext.get().get<SessionApi>() as AccountRepositoryImpl, "tk1")(profile)
        // The parked event is replayed in Home's onCreate (the rest of Home is another job's).
        Robolectric.buildActivity(HomeActivity::class.java, HomeIntent(app, true)).create()
        val prompt = nextStartedActivity()!!
        assertEquals(ForceUpdateActivity::class.java.name, prompt.component!!.className)
        assertEquals("Please update", prompt.getStringExtra("MESSAGE"))
        // Once replayed, the parked event is cleared, so the prompt is shown only once.
        assertNull(PayWayApp.instance.dataComponent)
    }

    /**
     * Runs after every test so that a session saved by one test cannot carry into the next.
     */
    @After
    fun signOut() = GlobalContext.get().get<ContentView>().pause()

    @Test
    fun forceUpdatePromptSendsTheUserToTheStoreListing() {
        val activity = start(ForceUpdateActivity::class.java, ForceUpdateIntent(app, "Please update", "68"))
        // The cast fails if a fragment other than the expected dialog holds that tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("ForceUpdateDialogFragment") as InformUserDialogFragment
        // Not cancelable means that back presses and outside taps cannot dismiss it, which leaves
        // the button as the only way out.
        assertFalse(dialog.isCancelable)
        assertTrue(visibleTexts().contains(app.getString(R.string.text_update_required)))
        dialog.binding.actionButton.performClick()
        val store = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // ACTION_VIEW with the listing uri leaves the choice of handler to the system.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.daltabex.payway"), store.data)
    }
}
