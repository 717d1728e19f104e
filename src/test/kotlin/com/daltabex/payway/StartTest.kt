/*
 * Starts the real application under Robolectric and checks three things. The application stores
 * itself as the static instance during creation, Koin hands out one shared EventHub, and the
 * splash activity finishes on its own once the main looper runs. The class does not extend
 * ProgramTest, so its own teardown stops Koin and clears Picasso's singleton.
 */
package com.daltabex.payway

import android.os.Looper
import app.events2.EventHub
import com.daltabex.payway.feature.splash.SplashActivity
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: PayWayApp.onCreate, then the launcher (the splash) on a build whose signature fails the check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
        // PayWayApp sets Picasso's process-wide singleton once per process; each test gets a new application.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun appStartsAndSplashFinishesOnFailedSignatureCheck() {
        val app = RuntimeEnvironment.getApplication() as PayWayApp
        assertSame(app, PayWayApp.instance)
        val koin = GlobalContext.get()
        // Two lookups returning the same object show that EventHub is held as a single instance.
        assertSame(koin.get<EventHub>(), koin.get<EventHub>())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idle runs only the tasks due now, so the finish must come without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }
}
