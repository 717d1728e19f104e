/*
 * Holds one LiveData stream of UiResult values that the action classes in this package write into
 * and observers read from. locators fetches references through ApiResultHandler and publishes
 * either the branch locators or the error, keeping the subscription in the base class's
 * disposables.
 */
package app.snackbar.events

import androidx.lifecycle.MutableLiveData
import app.api2.ExchangeApi
import app.api2.ReferenceApi
import app.map.UiResult
import app.viewmodel.BaseViewModel
import app.network.ApiResultHandler

class EventViewModel(
    @JvmField
    val repository: ReferenceApi,
    @JvmField
    val qrRepository: ExchangeApi
) : BaseViewModel() {
    val mutableEvents = MutableLiveData<UiResult>()
    /**
     * The same object as mutableEvents, so a write through either name reaches every observer.
     */
    val events: MutableLiveData<UiResult> = mutableEvents

    /**
     * Loads the branch locators and publishes Result with them, or Error.
     */
    fun locators() {
        ApiResultHandler.handle(
            repository.observeReferences(),
            {},
            {},
            { response -> mutableEvents.setValue(UiResult.Result(response.branchLocators)) },
            { error -> mutableEvents.setValue(UiResult.Error(error)) },
            disposables,
        )
    }
}
