package app.notifications.host

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import app.event.AppEvent
import app.events2.EventHub
import app.lockscreen.LockState
import app.home.actions.SnackBarHelper
import app.merchant.model.NotificationPayload
import app.notifications.repository.NotificationRepository
import app.solvatra.SolvaTraUpdater
import app.solvatra.ShowLoginWidgetsAction
import app.ui.BaseActivity
import app.ui.BaseFragment
import com.daltabex.payway.R
import com.daltabex.payway.feature.profile.lockscreen.receiver.ScreenStateController
import countdown.PreferenceRxFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import screenstate.WidgetController

/**
 * Hosts one fragment from createFragment, shown directly or only after the lock screen when
 * requiresAuthentication is true.
 */
abstract class FragmentHostActivity : BaseActivity() {

    private val notificationRepository: Lazy<NotificationRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<NotificationRepository>()
    }

    /**
     * A true result restarts the activity; otherwise PreferenceRxFactory is refreshed before the
     * fragment is shown.
     */
    override fun onResult(result: Boolean) {
        if (result) {
            restart()

        } else {
            updateLockState()
            showFragment()
        }
    }

    // Stops the session timer and refreshes the widgets while the app is in the foreground.
    fun onSessionStopped() {
        if (isForeground) {
            lockIfNeeded()
            PreferenceRxFactory.instance!!.stop()

            val widgetUpdater = SolvaTraUpdater.instance!!
            widgetUpdater.postAppUpdate(ShowLoginWidgetsAction(widgetUpdater))
        }
    }

    // The inactivity timeout (ScreenTimeController) locks the app as turning the screen off does.
    override fun onScreenEvent() {
        if (isForeground) WidgetController(get(), ::onSessionStopped).onScreenOff()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_container)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment itself.
        if (savedInstanceState == null) {
            if (requiresAuthentication()) {
                get<EventHub>().post(AppEvent.ShowLockScreen(false))

            } else {
                showFragment()
            }
        }

        // Every notification event from the repository goes through NotificationEventHandler to
        // openTransaction or onAnnouncementClicked.
        disposables.add(
            notificationRepository.value.appComponent.subject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NotificationEventHandler(this)::invoke)
        )

        // The screen-state observer is registered only when a user is present.
        if (session().state != null) {
            val controller = ScreenStateController(this, lifecycle)
            controller.lifecycle.addObserver(controller)
        }

        updateLockState()
    }

    final override fun onResume() {
        super.onResume()
        // A lock marked while another screen was in front asks for the PIN here.
        if (lockState().isLocked) get<EventHub>().post(AppEvent.ShowLockScreen(false))

        updateLockState()
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()

        updateLockState()
    }

    open fun onAnnouncementClicked(payload: NotificationPayload) {
    }

    open fun openTransaction(payload: NotificationPayload) {
        // Events that arrive while the activity is not both foreground and resumed are dropped,
        // not queued.
        if (isForeground && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SnackBarHelper.buildSnackBar(this, payload)
        }
    }

    fun showFragment() {
        createFragment()
            .also {
                // Replace keeps a single fragment in the container even if showFragment runs
                // again.
                supportFragmentManager.commit { replace(R.id.fragmentContainer, it, it.screenName) }
            }
    }

    abstract fun createFragment(): BaseFragment<*>

    open fun requiresAuthentication(): Boolean {
        return isInteractive() && session().state != null
    }

    /** The app-wide lock flag. */
    fun lockState(): LockState = LockState

    /** Only a signed-in user on an interactive screen gets locked. */
    fun shouldLock(): Boolean = isInteractive() && session().state != null

    /**
     * Runs when the screen goes off while this screen is in front (onSessionStopped). The lock
     * screen itself comes from the ShowLockScreen event posted with the screen-off; this marks the
     * app locked until the PIN is entered, so the next host screen that resumes asks for it too.
     */
    open fun lockIfNeeded() {
        if (shouldLock()) {
            lockState().isLocked = true
        }
    }

    fun updateLockState() {
        if (isInteractive()) {
            PreferenceRxFactory.instance!!.restart()

        } else {
            PreferenceRxFactory.instance!!.stop()
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
