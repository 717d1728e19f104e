/*
 * Covers the home-screen widgets: the net sales worker and its clean-up run, the configuration
 * activities of both widget kinds, and what each widget shows once placed. Widgets are bound
 * through Robolectric's AppWidgetManager shadow. The provider is then called directly with an
 * update broadcast, and getViewFor reads the resulting remote views back as views. Before each
 * test the stored state is reset and a fresh NetSalesWidgetController is installed, since both
 * would otherwise survive between tests.
 */
package com.daltabex.payway.feature.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.app.Activity
import com.daltabex.payway.feature.splash.SplashActivity
import app.elnedor.ChooseOutletDialog
import java.security.NoSuchAlgorithmException
import android.appwidget.AppWidgetProviderInfo
import com.daltabex.payway.feature.appwidget.staticqr.QrSmallAppWidgetProvider
import com.daltabex.payway.feature.appwidget.netsales.NetSalesAppWidgetSmallSizeProvider
import android.content.Intent
import android.view.View
import app.appwidget.netsales.NetSalesWidgetController
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.appwidget.netsales.NetSalesWidgetSettings
import app.appwidget.netsales.WidgetAppIntent
import app.event.AppEvent
import app.events2.EventHub
import app.preferences.ContentView
import app.preferences.WidgetSalesStore
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.appwidget.netsales.NetSalesAppWidgetWorker
import com.daltabex.payway.feature.appwidget.netsales.NetSalesWidgetConfigActivity
import com.daltabex.payway.feature.appwidget.staticqr.QrAppWidgetConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

class WidgetJobsTest : ProgramTest() {

    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out, without a push token. */
    @Before
    fun freshDevice() {
        GlobalContext.get().get<ContentView>().run { pause(); setTitle("") }
        NetSalesWidgetController.instance = NetSalesWidgetController(app) // with() keeps the first test's controller
    }

    /**
     * Looked up on each use, since the AppWidgetManager belongs to the current test's application.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Collects texts depth-first; a null view gives an empty list, and non-text leaves add
     * nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the worker as WorkManager would (WorkManager itself runs no work under Robolectric). */
    private fun runWorker(widgetId: Int): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putInt("appWidgetId", widgetId).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // The appWidgetId input picks the widget. The tests below pass 5 for a reload and 0 for
        // the clean-up run.
        return NetSalesAppWidgetWorker(app, params).doWork()
    }

    /** J103: the worker of a widget asks it to reload its net sales. */
    @Test
    fun workerForAWidgetAsksItToReload() {
        // The observer is attached before the worker runs, so it records an event emitted during
        // doWork.
        val events = GlobalContext.get().get<EventHub>().observe().test()
        assertEquals(ListenableWorker.Result.success(), runWorker(5))
        idle()
        // The event carries the id given to the worker, 5.
        assertTrue(events.values().contains(AppEvent.AppWidgetNetSalesReload(5)))
    }

    /** J103: the clean-up worker clears the stored widget settings once no widget remains. */
    @Test
    fun cleanupWorkerClearsStoredSettingsWhenNoWidgetRemains() {
        val store = GlobalContext.get().get<WidgetSalesStore>()
        // Settings are stored for widget 9, which this test never binds, so no widget remains to
        // keep them.
        store.updateSales(9) { it.settings = NetSalesWidgetSettings(userId = "7") }
        assertEquals(ListenableWorker.Result.success(), runWorker(0))
        // The clean-up run removes the stored entry entirely rather than emptying it.
        assertNull(store.getSalesForWidget(9))
    }

    /** What the host asks of a placed widget: an update, delivered to its provider (Robolectric would hand the broadcast to every widget provider). */
    private fun requestUpdate(provider: Class<*>, id: Int) {
        (provider.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as AppWidgetProvider).onReceive(app,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // idle lets work the provider posted finish before the views are read.
        idle()
    }

    /** Places a widget of [provider] as a launcher does: binds an id to it, then asks the provider for an update. */
    private fun placeWidget(provider: Class<*>, id: Int): Int {
        val component = ComponentName(app, provider)
        // Registering the provider info and the valid-component flag lets the shadow accept
        // bindAppWidgetIdIfAllowed for this component.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = component })
        widgets.setValidWidgetProviderComponentName(true)
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, component)
        requestUpdate(provider, id)
        return id
    }

    /** J94: placed while signed in, the net sales widget's settings sheet opens; the widget stays unconfirmed until Done. */
    @Test
    fun netSalesConfigurationShowsTheSettingsSheet() {
        signInShop()
        // WidgetAppIntent(app, 42) carries widget id 42 to the configuration screen.
        val config = start(NetSalesWidgetConfigActivity::class.java, WidgetAppIntent(app, 42))
        assertTrue(visibleTexts().containsAll(listOf("Widget settings", "Done")))
        // RESULT_CANCELED while the sheet is open means the host would drop the widget if the
        // screen closed now.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).resultCode)
    }

    /** J94: without a session the configuration ends at once and keeps the widget. */
    @Test
    fun netSalesConfigurationEndsWhenSignedOut() {
        // No sign-in happens here, so the screen finds no session.
        val config = start(NetSalesWidgetConfigActivity::class.java, WidgetAppIntent(app, 42))
        assertTrue(config.isFinishing)
        // RESULT_OK lets the host keep the widget even though nothing was configured.
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
    }

    /** J95: signed out, the net sales widget asks to log in; its button opens the app's start. */
    @Test
    fun netSalesWidgetAsksToLogInWhenSignedOut() {
        val id = placeWidget(NetSalesAppWidgetSmallSizeProvider::class.java, 42)
        // The signed-out layout has exactly these two texts, in view order.
        assertEquals(listOf("Log in to see your business on this widget.", "Log in"), texts(widgets.getViewFor(id)))
        // Clicking the inflated button fires its pending intent, which the shadow records as a
        // started activity.
        widgets.getViewFor(id).findViewById<View>(R.id.btnLogin).performClick()
        assertEquals(SplashActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    /** J95: a widget set up by another user shows the data error; a tap opens its settings. */
    @Test
    fun netSalesWidgetOfAnotherUserShowsTheDataError() {
        signInShop()
        // Settings saved under user id 99 differ from the signed-in user's id 7, and that mismatch
        // selects the data error.
        NetSalesWidgetController.instance.widgetDataStore.updateSales(42) { it.settings = NetSalesWidgetSettings(userId = "99") }
        val id = placeWidget(NetSalesAppWidgetSmallSizeProvider::class.java, 42)
        assertEquals(listOf("Unable to show this widget. Tap to set it up again."), texts(widgets.getViewFor(id)))
        widgets.getViewFor(id).findViewById<View>(R.id.root).performClick()
        val opened = nextStartedActivity()!!
        assertEquals(NetSalesWidgetConfigActivity::class.java.name, opened.component!!.className)
        // The tap's intent carries the widget id, so the settings screen reopens for widget 42.
        assertEquals(42, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    /** J96: signed out, the QR widget configuration ends at once; signed in, it loads the outlets to pick from (a signed request). */
    @Test
    fun qrConfigurationLoadsTheOutletsToPick() {
        // Signed out, the QR configuration finishes during start.
        assertTrue(start(QrAppWidgetConfigActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41)).isFinishing)
        signInShop()
        // runCatching is needed because start itself throws once the outlet request runs.
        val error = runCatching { start(QrAppWidgetConfigActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41)) }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        // The frame must be ChooseOutletDialog itself, which places the outlet load in that
        // dialog.
        assertTrue(error!!.stackTrace.any { it.className == ChooseOutletDialog::class.java.name })
    }

    /** J97: signed out, the QR widget asks to log in; its button opens the app's start. */
    @Test
    fun qrWidgetAsksToLogInWhenSignedOut() {
        val id = placeWidget(QrSmallAppWidgetProvider::class.java, 41)
        // The QR widget shows the same signed-out texts and login button as the net sales widget.
        assertEquals(listOf("Log in to see your business on this widget.", "Log in"), texts(widgets.getViewFor(id)))
        widgets.getViewFor(id).findViewById<View>(R.id.btnLogin).performClick()
        assertEquals(SplashActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }
}
