/*
 * Base class for the job tests. It supplies the Robolectric runner, the application, and sign-in
 * helpers that feed a login answer through the program's own SessionSaveHandler. It adds helpers
 * to start activities, run the main looper, read shown texts and tap key pads, plus assertions
 * that a request threw a given exception inside a given class. After each test it stops Koin and
 * clears two process-wide singletons, so the next test's new application can set them again.
 */
package com.daltabex.payway

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api2.SessionApi
import app.merchant.AccountRepositoryImpl
import app.merchant.SessionSaveHandler
import app.merchant.model.ProfileResponse
import app.preferences.AppPreferences
import app.ui.list.BaseKeyPad
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.NoSuchAlgorithmException
import java.time.Duration

/**
 * Base of the job tests: Robolectric starts PayWayApp as the program does (every base URL points
 * at this machine through the setting payway.baseUrl); a test starts the job's screen.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ProgramTest {

    /**
     * Robolectric creates a new application for each test, so this is read on every access rather
     * than cached.
     */
    val app: PayWayApp get() = RuntimeEnvironment.getApplication() as PayWayApp

    @After
    fun resetProgram() {
        // Stopping Koin lets the next application start its own container; starting Koin while one
        // is still running throws.
        stopKoin()
        // The program keeps its preferences in a static field: a user signed in by one test stays otherwise.
        AppPreferences.instance = null
        // PayWayApp sets Picasso's process-wide singleton once per process; each test gets a new application.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Signs in the user of [profileJson] (a login answer) as the program's login saves it. */
    fun signIn(profileJson: String, password: String) =
        SessionSaveHandler(GlobalContext.get().get<SessionApi>() as AccountRepositoryImpl, password)(Gson().fromJson(profileJson, ProfileResponse::class.java))

    /** The shop owner (refunds allowed) that the history, refund, report and dashboard jobs sign in as. */
    fun signInOwner() = signIn(
        """{"token":"t1","token_expired_in":"3600","required_setup_biz_profile":false,"account_type":"INDIVIDUAL",
            "status":{"code":"00","message":"ok"},
            "account":{"user":{"user_id":"1","username":"owner","first_name":"Sok","last_name":"Dara","active":1,"role":"Merchant","allow_refund":"1"},
            "merchant":{"uid":"m1","business_profile_id":"b1","company_name":"Dara Shop","default":1}}}""", "t1")

    /** The shop user of the lock, push, notification, invite, widget and server-status jobs; [lockSeconds] is the session's inactivity timeout. */
    fun signInShop(lockSeconds: String? = null) = signIn(
        """{"token":"t1","token_expired_in":"1","status":{"code":"00"},"required_setup_biz_profile":false,"account_type":"INDIVIDUAL",
               ${lockSeconds?.let { "\"user_session_expired_in\":\"$it\"," }.orEmpty()}
               "account":{"user":{"user_id":"7","username":"dara","first_name":"Dara","app_id":77,"active":1,"role":"OWNER"},"merchant":{"id":"3","name":"Dara Shop"}}}""", "pw")

    /** The one fragment of type [F] that the screen shows. */
    inline fun <reified F> FragmentActivity.screen(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** Taps the key pad's keys as the user does. */
    fun press(pad: BaseKeyPad, digits: String) = digits.forEach { digit ->
        val found = ArrayList<View>().also { pad.findViewsWithText(it, digit.toString(), View.FIND_VIEWS_WITH_TEXT) }
        // Each digit's text view is found first. The walk then climbs its parents to the one
        // directly inside a RecyclerView, the key cell, which takes the click. first() throws if a
        // digit has no key.
        generateSequence(found.first()) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
    }

    /** The request is signed with the hidden HMAC name (or the hidden key), so it ends in [type].[method]. */
    fun assertStopsAtSigning(type: String, method: String, hidden: Class<out Throwable> = NoSuchAlgorithmException::class.java, action: () -> Unit) {
        // assertThrows returns the thrown error so its stack can be searched; an error of another
        // type fails the test.
        val error = assertThrows(hidden) { action() }
        // The frame must match the exact app.merchant class and the method name, so a request that
        // throws elsewhere fails even with the right exception type.
        assertTrue(error.stackTrace.any { it.className == "app.merchant.$type" && it.methodName == method })
    }

    /** Runs [step] and checks that the hidden digest name stops it inside [owner]. */
    fun assertRequestStopsIn(owner: Class<*>, step: () -> Unit) {
        val error = assertThrows(NoSuchAlgorithmException::class.java) { step() }
        // startsWith also accepts nested and lambda classes of owner, whose names extend it with
        // $.
        assertTrue(error.stackTrace.any { it.className.startsWith(owner.name) })
    }

    /** Runs [job] and returns the stack of the hidden-value exception that stops its request. */
    fun hiddenValueFailure(job: () -> Unit): String {
        // runCatching lets any outcome through, so the message below names what was thrown, or
        // null if nothing was.
        val e = runCatching(job).exceptionOrNull()
        assertTrue("expected the hidden algorithm name to stop the request, got $e", e is NoSuchAlgorithmException)
        // The whole stack is returned as text for the caller to search.
        return e!!.stackTraceToString()
    }

    /** Starts [type] as the program does (created, started, resumed, visible) and runs the main looper. */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** Runs the main looper until the background work has answered (Rx schedulers run on threads). */
    fun idle(seconds: Long = 1) {
        // Each round sleeps 100 ms of real time so Rx threads can post, then advances the looper
        // by the same 100 ms; the default of 1 second gives ten rounds.
        repeat(seconds.toInt() * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Every visible text of every window (the activity, dialogs, bottom sheets). */
    fun visibleTexts(): List<String> {
        val windows = WindowManagerGlobal.getInstance()
        val out = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            // Texts are collected depth-first in child order, and blank ones are skipped.
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }.forEach { collect(it) }
        return out
    }

    /** The shown text fields of [a]'s window, in layout order. */
    fun edits(a: Activity): List<EditText> {
        val out = mutableListOf<EditText>()
        fun collect(v: View) {
            // Unlike visibleTexts, only the activity's own decor view is walked, so fields in
            // dialogs are left out.
            if (v.isShown && v is EditText) out += v
            if (v.isShown && v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(a.window.decorView)
        return out
    }

    /** The activity the program started last, or null. */
    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity
}
