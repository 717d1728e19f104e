/*
 * Sets up the application's process-wide services at startup and exposes a few static helpers for
 * the rest of the app. attachBaseContext runs before onCreate and builds the shared preferences,
 * which are then used to wrap the base context in the stored locale. onCreate starts Koin, then
 * runs the Firebase and analytics setup tasks in the background with retries. It then publishes
 * Koin-resolved objects into static holders, initialises the Places and AppsFlyer SDKs, and
 * schedules an hourly NTP sync job. Night mode is checked at startup and again on every
 * configuration change, so the light theme stays applied.
 */
package com.daltabex.payway

import analytics.AnalyticsData
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import base.BaseApplication
import com.daltabex.payway.core.util.ntp.NtpSyncWorker
import com.daltabex.payway.util.PlaceSdk
import com.appsflyer.AppsFlyerLib
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import app.appwidget.netsales.NetSalesWidgetController
import app.solvatra.SolvaTraUpdater
import app.ui.helpers.PreferenceChangeObserver
import countdown.PreferenceRxFactory
import app.di.appModule
import app.di.coreModule
import app.di.module
import app.di.networkModule
import app.analytics.config.AnalyticsLogger
import app.events2.EventHub
import app.event.AppEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import com.google.gson.GsonBuilder
import json.JsonProvider
import locale.LocaleHelper
import app.ui.helpers.NotificationChannelType
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import app.preferences.AppPreferences
import app.analytics.config.RetryHandler
import app.preferences.ContentView
import security.Secrets
import source.AnalyticsSource
import source.FirebaseSource
import app.startup.NoOpErrorHandler
import startup.AnalyticsResultHandler
import startup.FirebaseResultHandler
import app.startup.UndeliverableErrorHandler
import timber.log.Timber
import analytics.AppsFlyerTracker

class PayWayApp : BaseApplication(), KoinComponent {

    var dataComponent: AppEvent? = null

    /** hashCode of the activity that resumed last; BaseActivity.isForeground compares against it. */
    var activityId: Int = 0

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the companion helpers, such as updateAppLanguage, can reach the
        // application as soon as onCreate starts.
        instance = this
        Timber.plant(Timber.DebugTree())
        // Koin must be started before any get<...>() call below, because those lookups resolve
        // from this container.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@PayWayApp)
            modules(
                listOf(
                    networkModule,
                    coreModule,
                    module,
                    appModule
                )
            )
        }
        val context = applicationContext
        val channel = NotificationChannelType.FIREBASE_CHANNEL
        NotificationChannelType.createChannel(context, channel)

        // Firebase task with a retry counter, disposed once finished
        var firebaseDisposable: Disposable? = null
        val firebaseRetryCount = AtomicInteger(0)
        // The work runs on the io scheduler and the result is handled on the main thread. The
        // doFinally lambda reads the captured variable when the stream ends, not when the chain is
        // built.
        firebaseDisposable = Single.create(FirebaseSource())
            .retryWhen(RetryHandler(firebaseRetryCount, 3))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { firebaseDisposable?.dispose() }
            .subscribe(FirebaseResultHandler(this))

        // Firebase
        val analyticsManager = AnalyticsLogger()
        analyticsManager.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        AnalyticsLogger.instance = analyticsManager

        var analyticsDisposable: Disposable? = null
        val analyticsData = AnalyticsData()
        val analyticsRetryCount = AtomicInteger(0)
        // Unlike the Firebase chain, this subscribe also passes an error consumer, so an error
        // left after the retries goes to NoOpErrorHandler.
        analyticsDisposable = Single.create(AnalyticsSource(analyticsData))
            .retryWhen(RetryHandler(analyticsRetryCount, 3))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { analyticsDisposable?.dispose() }
            .subscribe(AnalyticsResultHandler(this)) { NoOpErrorHandler(it) }

        // AppsFlyer
        val appsFlyerManager = AppsFlyerTracker()
        val appsFlyerContext = applicationContext
        val appsFlyer = AppsFlyerLib.getInstance()
            .init(Secrets.decode("QK/OyduElsUHz7L9lFTF09jjUBYqaa2OVup/SvvzFqE="), null, appsFlyerContext)
        appsFlyerManager.appsFlyerLib = appsFlyer
        // The safe call is used because the init result is treated as nullable; when it is null,
        // the tracker is published with no started instance.
        appsFlyer?.start(appsFlyerContext)
        AppsFlyerTracker.instance = appsFlyerManager

        // Copies the Koin singleton into a static holder so code that does not use Koin can reach
        // the same object.
        PreferenceRxFactory.instance = get<PreferenceRxFactory>()

        val preferences = get<ContentView>()
        val rxBus = get<EventHub>()
        PreferenceChangeObserver.changeCallback = rxBus
        // The preferences are initialized before being published through PreferenceChangeObserver,
        // so readers never see them uninitialized.
        preferences.showLoading()
        PreferenceChangeObserver.userSession = preferences

        // Initialize last updated language
        getDataComponent(this).lastUpdatedLanguage = false

        // Initialize PlaceSDK
        val ai = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
        // The as? cast yields null if the metadata key is missing or not a String. orEmpty then
        // turns that into "", so Places is initialised with an empty key instead of null.
        val apiKey = ai.metaData["com.google.android.geo.API_KEY"] as? String
        PlaceSdk.apiKey = apiKey.orEmpty()
        PlaceSdk.secretKey = Secrets.decode("qw2Ucw/ehRDL2+00tK4qhe6AYBbrqvihsElrsWFPW7H3QBcGyH/XxCEizQvwKNd+")

        Places.initialize(applicationContext, PlaceSdk.apiKey)

        // Installs the process-wide handler that RxJava calls for errors that cannot be delivered,
        // for example an error raised after its subscriber was disposed.
        RxJavaPlugins.setErrorHandler { UndeliverableErrorHandler(it) }

        // Picasso allows the singleton to be set only once, and not after the default instance has
        // been created, so this must run before any Picasso.get() call.
        Picasso.setSingletonInstance(get<Picasso>())

        SolvaTraUpdater.instance = SolvaTraUpdater(applicationContext)

        NetSalesWidgetController.with(applicationContext)

        val workManager = WorkManager.getInstance(this)
        // requires a network connection
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData = Data.Builder()
            .putBoolean("forceUpdateTimeSystem", false)
            .build()
        // Interval of 1 hour with a 1 ms initial delay, so the first sync runs as soon as the
        // network constraint is met. REPLACE means every app start replaces the existing job,
        // which restarts the hourly schedule.
        val ntpSyncWorkRequest = PeriodicWorkRequest.Builder(NtpSyncWorker::class.java, 1, TimeUnit.HOURS)
            .addTag("TAG_WORKER_NTP_SYNC")
            .setInitialDelay(1, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniquePeriodicWork("WORKER_NAME_NTP_SYNC", ExistingPeriodicWorkPolicy.REPLACE, ntpSyncWorkRequest)

        applyNightMode()
    }

    var uiModeFlags = 0

    var nightModeState = 0

    // Forces the light theme when the system is in night mode or reports no mode
    fun applyNightMode() {
        // Keeps only the night bits of uiMode. For example, 0x21 & 0x30 = 0x20 (NIGHT_YES), which
        // forces light. Only NIGHT_NO (0x10) leaves the default night mode unchanged.
        val newUiModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (newUiModeFlags == Configuration.UI_MODE_NIGHT_UNDEFINED
            || newUiModeFlags == Configuration.UI_MODE_NIGHT_YES
        ) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun attachBaseContext(base: Context) {
        // The locale preference must be set before wrapping so that wrapWithPreferredLocale can
        // read the stored language. This runs before onCreate, so it is the call that first
        // creates the shared preferences.
        LocaleHelper.localePreference = getDataComponent(base)
        super.attachBaseContext(LocaleHelper.wrapWithPreferredLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyNightMode()
    }

    companion object {

        /**
         * lateinit, so any access before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: PayWayApp
            private set

        /** Applies the stored language to the application's own resources (strings read through the app context). */
        fun updateAppLanguage() {
            // Builds a context with the stored locale only to borrow its configuration, then
            // overwrites the application's own resources in place with it.
            val localized = LocaleHelper.wrapWithPreferredLocale(instance)
            @Suppress("DEPRECATION")
            instance.resources.updateConfiguration(localized.resources.configuration, instance.resources.displayMetrics)
        }

        /**
         * Called by the home drawer right before it opens the services screen. Nothing in this
         * tree has to be set up first (the screen loads its list itself), so it does no work.
         */
        fun prepareServices() = Unit

        fun getDataComponent(context: Context): AppPreferences {
            var serializer = JsonProvider.serializer
            if (serializer == null) {
                val builder = GsonBuilder()
                builder.disableHtmlEscaping()
                serializer = builder.create()
                JsonProvider.serializer = serializer
            }
            var rxBus = EventHub.instance
            if (rxBus == null) {
                rxBus = EventHub()
                EventHub.instance = rxBus
            }
            var preferences = AppPreferences.instance
            if (preferences == null) {
                preferences = AppPreferences(context, serializer, rxBus)
                AppPreferences.instance = preferences
            }
            return preferences
        }
    }
}
