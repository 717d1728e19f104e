/*
 * Loads the report data for the transaction detail screen and publishes it as a TransactionState.
 * load() requests the data from LoanApi through ApiResultHandler. The callbacks set Loading on
 * start, Idle on finish, and Result or Error depending on the outcome. The request's subscription
 * is held in disposables with the event-hub subscription.
 */
package transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.AppEvent
import app.events2.EventHub
import app.network.ApiResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import app.preferences.ContentView
import app.otp.state.BusinessProfileEvent
import app.api2.LoanApi
import app.viewmodel.BaseViewModel

class TransactionDetailViewModel(
    private val repository: LoanApi,
    private val preference: ContentView,
    rxBus: EventHub
) : BaseViewModel() {

    val state: LiveData<TransactionState>
        field = MutableLiveData<TransactionState>()

    val detail: LiveData<BusinessProfileEvent>
        field = MutableLiveData<BusinessProfileEvent>()

    init {
        disposables.add(
            rxBus.subject
                .filter { it is AppEvent.BusinessProfileUpdated }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    Unit
                }
        )
    }

    /** The signed-in merchant's session, for the screen's profile menu. */
    val merchantSession: ContentView
        get() = preference

    fun load() {
        // Each call starts a new request, and its callbacks write to state. A response whose data
        // is null throws NullPointerException inside onSuccess.
        ApiResultHandler.handle(
                repository.requestLoan(),
                onStart = { state.value = TransactionState.Loading },
                onFinish = { state.value = TransactionState.Idle },
                onSuccess = { response ->
                    for (method in response.data!!.paymentMethods) {
                        // Every payment method is marked selected before Result is published, so
                        // observers receive all of them selected.
                        method.isItemSelected = true
                    }

                    state.value = TransactionState.Result(result = response.data!!)
                },
                onError = { t -> state.value = TransactionState.Error(e = t) },
                disposables = disposables
            )
    }
}
