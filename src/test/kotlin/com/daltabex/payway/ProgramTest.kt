package com.daltabex.payway

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.api2.SessionApi
import app.merchant.AccountRepositoryImpl
import app.merchant.SessionSaveHandler
import app.merchant.model.ProfileResponse
import app.preferences.AppPreferences
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the job tests: Robolectric starts PayWayApp as the program does (every base URL points
 * at this machine through the setting payway.baseUrl); a test starts the job's screen.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ProgramTest {

    val app: PayWayApp get() = RuntimeEnvironment.getApplication() as PayWayApp

    @After
    fun resetProgram() {
        stopKoin()
        // The program keeps its preferences in a static field: a user signed in by one test stays otherwise.
        AppPreferences.instance = null
        // PayWayApp sets Picasso's process-wide singleton once per process; each test gets a new application.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Signs in the user of [profileJson] (a login answer) as the program's login saves it. */
    fun signIn(profileJson: String, password: String) =
        SessionSaveHandler(GlobalContext.get().get<SessionApi>() as AccountRepositoryImpl, password)(Gson().fromJson(profileJson, ProfileResponse::class.java))

    /** Starts [type] as the program does (created, started, resumed, visible) and runs the main looper. */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** Runs the main looper until the background work has answered (Rx schedulers run on threads). */
    fun idle(seconds: Long = 1) {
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
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }.forEach { collect(it) }
        return out
    }

    /** The activity the program started last, or null. */
    fun nextStartedActivity(): Intent? = shadowOf(app).nextStartedActivity
}
