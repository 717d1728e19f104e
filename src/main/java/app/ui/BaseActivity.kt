/*
 * Shared base for the app's screens: it applies the preferred locale, locks orientation on phones
 * and listens to an app-wide event stream for force-update, lock-screen and widget events. Each
 * navigation helper first checks that this activity is the one last resumed, then hands its work
 * to a lifecycle-bound task queue. Permission results are pushed into a shared permission state.
 * Subscriptions live in one disposable set that onDestroy ends. onResume marks the activity as
 * foreground and restarts it when the language preference changed after onCreate.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.appwidget.netsales.ForceUpdateIntent
import androidx.core.os.bundleOf
import app.dialog.fragments.MessageDialogFragment
import app.ui2.showToast
import event.Event
import app.event.AppEvent
import app.events2.EventHub
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.lockscreen.LockScreenDialogFragment
import app.preferences.ContentView
import app.ui.helpers.KoinHolder
import app.ui3.ViewUtils
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.core.util.task.PendingTaskManager
import com.daltabex.payway.feature.appwidget.netsales.NetSalesWidgetConfigActivity
import com.daltabex.payway.feature.home.HomeActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import countdown2.InteractionAware
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import locale.Language
import locale.LocaleHelper
import okhttp3.OkHttpClient
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import permission.request.PermissionHost
import permission.request.PermissionState
import restart.RestartListener

abstract class BaseActivity : AppCompatActivity(), PermissionHost, InteractionAware,
    RestartListener, LockScreenDialogFragment.UnlockListener, FragmentOnAttachListener {

    /**
     * Injected session holder that session() returns; relaunchHome sets its loading flag, and the
     * lock-screen handler checks its state.
     */
    val sessionStore by inject<ContentView>()

    private val appRepository by inject<EventHub>()

    /**
     * Created lazily and bound to this activity's lifecycle; every navigation helper here passes
     * its work to runWhenStarted.
     */
    private val pendingTasks: PendingTaskManager by lazy { PendingTaskManager(lifecycle) }

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The named HTTP client; openScreen cancels all of its queued and running calls before
     * navigating.
     */
    private val connectivity by inject<OkHttpClient>(named("PAYWAY_OKHTTP_CLIENT"))

    /**
     * True only for the home activity unless a subclass overrides it; onCreate reads feature flags
     * only when it is true.
     */
    open val isHomeScreen: Boolean get() = this is HomeActivity

    /**
     * Set in onCreate; onResume compares it with the current preference to decide whether to
     * restart.
     */
    lateinit var language: Language

    /**
     * Holds the permission state that the state property exposes and that
     * onRequestPermissionsResult feeds.
     */
    private val permissionDelegate = PermissionHost.PermissionHostImpl()

    override fun onResult(result: Boolean) {
        // do nothing
    }

    /**
     * Wraps the base context so resources resolve in the preferred locale; being final, no
     * subclass can bypass the wrapping.
     */
    final override fun attachBaseContext(newBase: Context) =
        super.attachBaseContext(LocaleHelper.wrapWithPreferredLocale(newBase))

    final override fun onRestartRequest() {
        restart()
    }

    /**
     * The net-sales widget configuration screen is the only one that reports itself as not
     * interactive.
     */
    override fun isInteractive(): Boolean = this !is NetSalesWidgetConfigActivity

    final override val state: PermissionState get() = permissionDelegate.state

    /**
     * Does nothing unless this is the foreground activity; otherwise it drops in-flight network
     * calls and opens the destination once started.
     */
    fun openScreen(destination: String?, input: String?) {
        if (isForeground) {
            connectivity.dispatcher.cancelAll()
            pendingTasks.runWhenStarted {
                startActivity(
                    AppNavigationIntent(this, destination, input)
                )
            }
        }
    }

    fun session(): ContentView = sessionStore

    fun hideKeyboard() {
        findViewById<View>(android.R.id.content).rootView?.let { rootView ->
            ViewUtils.hideKeyboard(
                this,
                rootView
            )
        }
    }

    // True while this activity is the one the app last marked as resumed
    val isForeground: Boolean
        get() = PayWayApp.instance.activityId == this.hashCode()

    /**
     * Shows loading, hides the keyboard and opens home with CLEAR_TOP, so activities above an
     * existing home instance are removed. If this activity is its task's root, it also finishes
     * itself.
     */
    open fun relaunchHome() {
        if (isForeground) {
            pendingTasks.runWhenStarted {
                session().setLoading(true)
                hideKeyboard()
                startActivity(HomeIntent(this, false).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                if (isTaskRoot) finish()
            }
        }
    }

    open fun onNavigationEvent(event: AppEvent.ForceUpdateApp) {
        if (isForeground) {
            pendingTasks.runWhenStarted {
                startActivity(
                    ForceUpdateIntent(
                        context = this,
                        message = event.message,
                        errorCode = event.errorCode
                    )
                )
            }
        }
    }

    open fun onBannerEvent(event: AppEvent.ShowLockScreen) {
        if (isForeground) {
            pendingTasks.runWhenStarted {
                // The lock screen is shown only when the session has a state; otherwise the event
                // is dropped.
                if (session().state != null) {
                    hideKeyboard()
                    LockScreenDialogFragment.LockScreenLauncher.show(this, event)
                }
            }
        }
    }

    open fun onScreenEvent() {
        // pass
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Relaunches this same activity from a copy of its intent, with a fade in place of the default
     * transition; used for restart requests and language changes.
     */
    fun restart() {
        finish()
        startActivity(Intent(intent))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate, and the attach listener is added before it, so
        // fragments restored by super.onCreate already reach onAttachFragment.
        lockOrientation()
        supportFragmentManager.addFragmentOnAttachListener(this)
        super.onCreate(savedInstanceState)
        // Events are observed on the main thread because the handlers start activities and show
        // dialogs; the subscription is ended in onDestroy through disposables.
        disposables.add(
            appRepository.subject
                .filter { it is AppEvent }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only these three events are handled; any other AppEvent is ignored.
                    when (it) {
                        is AppEvent.ForceUpdateApp -> onNavigationEvent(it)
                        is AppEvent.ShowLockScreen -> onBannerEvent(it)
                        is AppEvent.AppWidgetRefreshed -> onScreenEvent()
                    }
                }
        )
        if (isHomeScreen) {
            // Copies active flags from the stored config into shared holders. Unlisted keys and
            // the two mapped to Unit are ignored, and a null config or feature list skips the
            // loop.
            KoinHolder.koinLazy.value.getConfig()?.features?.forEach {
                when (it.key) {
                    "analytic_and_dashboard" -> Unit
                    "offline_qr_payment" -> KoinHolder.velteMexPaymentEnabled = it.isActive()
                    "support_merchant_khmer_name" -> KoinHolder.merchantKhmerNameEnabled = it.isActive()
                    "mini_services" -> KoinHolder.miniServicesEnabled = it.isActive()
                    "direct_payment_link" -> KoinHolder.directPaymentLinkEnabled = it.isActive()
                    "delivery_aba_qr" -> KoinHolder.deliveryEnabled = it.isActive()
                    "abapay_tip" -> Unit
                }
            }
        }
        // Uses the manifest label as the title when there is one; 0 means no label, and any lookup
        // failure is swallowed by runCatching.
        runCatching {
            val label = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                .labelRes
            if (label != 0) {
                setTitle(label)
            }
        }
        language = LocaleHelper.localePreference.language
        PayWayApp.instance
        // Adds two keys to crash reports: the multi-window flag, which exists only from API 24
        // (N), and whether the activity was recreated from saved state.
        FirebaseCrashlytics.getInstance().setCustomKeys(CustomKeysAndValues.Builder().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                putBoolean("MULTI_WINDOW_MODE", isInMultiWindowMode)
            }
            putBoolean("ACTIVITY_RECREATED", savedInstanceState != null)
        }.build())
    }

    /**
     * Final, so this cleanup cannot be replaced: it removes the attach listener added in onCreate
     * and disposes all subscriptions.
     */
    final override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeFragmentOnAttachListener(this)
        disposables.dispose()
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) = Unit

    /**
     * After the framework's own handling, each result is emitted to the permission state's
     * listeners together with its request code.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        state.listeners.subject.onNext(PermissionState.PermissionResult(grantResults, requestCode))
    }

    override fun onResume() {
        // Recorded before super.onResume, so isForeground is already true for any work that runs
        // during resume.
        PayWayApp.instance.activityId = this.hashCode()
        super.onResume()
        // A language preference that differs from the one read in onCreate triggers a restart,
        // which recreates the activity under the new locale.
        if (language != LocaleHelper.localePreference.language) restart()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    open fun lockOrientation() {
        // Devices flagged by the isTabletDevice resource may rotate freely; all others are held in
        // portrait.
        requestedOrientation =
            if (resources.getBoolean(R.bool.isTabletDevice)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** Shows message, with its error code when there is one, in the message dialog. */
    fun showErrorDialog(message: String?, errorCode: String?) {
        showMessageDialog(bundleOf("content" to message, "ERROR_CODE" to errorCode))
    }

    /** The server no longer accepts the session: login opens in a fresh task. */
    fun handleUnauthorized() {
        startActivity(AppNavigationIntent(this, true))
    }

    fun showAlert(alert: Event.Alert) {
        showMessageDialog(bundleOf("title" to alert.title, "content" to alert.message))
    }

    fun showMaintenance() {
        showErrorDialog(getString(R.string.msg_under_maintenance), null)
    }

    /** A floating error is shown briefly, as a toast. */
    fun showFloatingError(error: Event.FloatingError) {
        showToast(error.message)
    }

    /**
     * Every dialog helper ends here; arguments are set before show, so the dialog can read them
     * when it is created.
     */
    private fun showMessageDialog(arguments: Bundle) {
        val dialog = MessageDialogFragment()
        dialog.arguments = arguments
        dialog.show(supportFragmentManager)
    }
}
