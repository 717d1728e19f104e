/*
 * Holds the two LiveData streams the screen observes, uiEvents and dialogEvents, which the handler
 * classes in this package also write to. It also loads a loan by id through LoanApi.
 */
package app.invitefriends.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api2.LoanApi
import app.common.event.UiEvent
import app.viewmodel.BaseViewModel
import app.network.ApiResultHandler
import app.cashier.dialog.PinDialogArgs

class ReferralLinkViewModel(val repository : LoanApi) : BaseViewModel() {
    val uiEvents = MutableLiveData<UiEvent>()
    val dialogEvents = MutableLiveData<PinDialogArgs>()

    fun fetchTransaction(transactionId : String) {
        ApiResultHandler.handle(
            repository.getLoan(transactionId),
            { uiEvents.setValue(UiEvent.RetryEvent) },
            { uiEvents.setValue(UiEvent.CancelEvent) },
            { uiEvents.setValue(UiEvent.Results(it)) },
            {
                // ApiResultHandler decides which callback runs. Network errors only post a
                // dismiss, and any other failure posts the status message and code as
                // UiEvent.Error.
                if (it.isNetworkError) {
                    uiEvents.setValue(UiEvent.DismissEvent)
                } else it.status.let { status ->
                    uiEvents.setValue(UiEvent.Error(status.message, status.code))
                }
            },
            disposables
        )
    }
}
