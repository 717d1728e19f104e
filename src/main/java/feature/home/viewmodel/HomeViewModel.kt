/*
 * Holds the home screen's event stream and starts its requests: each operation reports its outcome
 * by setting a HomeEvent on stateLiveData, which the UI reads through the read-only state. RxJava
 * subscriptions are collected in the inherited disposables, and the init block adds an event-bus
 * subscription that filters with EventFilter(7) and hands matches to ActionDispatcher on the main
 * thread. handleError maps a WrappedException's status code to a specific event and serves as the
 * failure path for forceEnableKhqr. Two properties expose existing objects under other names for
 * Java callers.
 */
package feature.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.AccountApi
import app.api2.DeviceApi
import app.api2.ExchangeApi
import app.api2.SettingsApi
import app.api2.StatementApi
import app.callback.ActionDispatcher
import app.callback.EventFilter
import app.events2.EventHub
import app.home.actions.HomeEvent
import app.network.ApiResultHandler
import app.preferences.ContentView
import app.repository.holder.ReportRepositoryHolder
import app.viewmodel.BaseViewModel
import com.daltabex.payway.core.util.exception.WrappedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel(
    bus: EventHub,
    val homeRepository: DeviceApi,
    @JvmField
    val qrRepository: ExchangeApi,
    val getUserInfo: ReportRepositoryHolder,
    @JvmField
    val preference: ContentView,

    val businessProfileRepository: AccountApi,
    val miniAppRepository: StatementApi,
    val notificationRepository: SettingsApi

) : BaseViewModel() {

    /**
     * Written with setValue, so every writer must run on the main thread; outside code should
     * observe state instead.
     */
    val stateLiveData = MutableLiveData<HomeEvent>()
    val state: LiveData<HomeEvent> = stateLiveData
    /**
     * Starts at -1; this class itself never assigns it.
     */
    @JvmField
    var lastErrorCode = -1

    /** The request subscriptions (disposables) under the name the Java click listeners use. */
    @JvmField
    val scope: CompositeDisposable = disposables

    /** homeRepository in its role as the source of direct payment links. */
    @JvmField
    val linkRepository: DeviceApi = homeRepository
    init {

        // Bus events that pass EventFilter(7) are delivered on the main thread to
        // ActionDispatcher(20, this), and the subscription is kept in disposables alongside the
        // request subscriptions.
        disposables.add(bus.subject.filter(EventFilter(7)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionDispatcher(20, this))
        )
    }

    fun handleError(err: WrappedException) {

        val status = err.status

        // Codes are compared as strings, so "04" must keep its leading zero; for example "78"
        // first resets the repository and then posts RetryEvent, while any unmatched code gets a
        // plain ErrorEvent.
        when (status.code) {
        "78" -> {
            homeRepository.reset()
            stateLiveData.setValue(HomeEvent.RetryEvent)}
        "80" -> {
            stateLiveData.setValue(
                HomeEvent.OutletDeactivatedEvent(
                    status.message,
                    status.errorCodeDisplay()
                )
            )
        }
        "04" -> {
            // The last field error wins; falls back to the general message.
            var msg = ""
            // Only the first entry of each field's list is read, so each list must be non-empty; a
            // null description leaves msg empty and the general message is used.
            status.description?.forEach { (_, value) -> msg = value[0] }
            stateLiveData.setValue(
                HomeEvent.ErrorEvent(
                    if (msg.isEmpty()) status.message else msg,
                    status.errorCodeDisplay()
                )
            )
        }
        else -> stateLiveData.setValue(
            HomeEvent.ErrorEvent(
                status.message,
                status.errorCodeDisplay()
            )
        )

    }

    }

    /** Turns KHQR payments on for the business; success dismisses the agreement (DismissEvent). */
    fun forceEnableKhqr() {
        // Only the success lambda acts by posting DismissEvent; the two empty lambdas take no
        // action, and failures go to handleError.
        ApiResultHandler.handle(
            businessProfileRepository.getDefaultAccount(),
            {}, {}, { stateLiveData.value = HomeEvent.DismissEvent }, ::handleError, disposables
        )
    }

    /**
     * Drops the repository's cached data, e.g. after the outlet was deactivated.
     */
    fun clearData() {
        homeRepository.reset()
    }

    fun subscribeUserInfo() {
        // Both the emitted value and any error are ignored; the work runs on the IO scheduler and
        // the subscription is held in disposables.
        disposables.add(getUserInfo.repository.observeUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {}
            ))
    }

    fun registerFirebaseTokenQuietly() {
        // Waits five seconds (5 * 1_000 ms) inside viewModelScope, so if that scope is cancelled
        // during the wait the refresh never runs.
        viewModelScope.launch {
            delay(5 * 1_000)
            notificationRepository.refresh()
        }
    }
}
