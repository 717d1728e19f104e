/*
 * Loads offers from the repository through ApiResultHandler and turns each outcome into a
 * LoadState on state: Loading at the start, Success with the result, or Error with a display code
 * and message.
 */
package app.cashback

import androidx.lifecycle.MutableLiveData
import app.api2.OfferApi
import app.network.ApiResultHandler
import app.state.LoadState
import app.viewmodel.BaseViewModel

class CashbackStatusViewModel(
    private val repository: OfferApi,
) : BaseViewModel() {

    val state = MutableLiveData<LoadState>()

    fun loadStatus() {
        // onFinish posts nothing, so Loading is replaced only by Success or Error; the request is
        // handed the base class's disposables.
        ApiResultHandler.handle(
            single = repository.observeOffers(),
            onStart = { state.setValue(LoadState.Loading) },
            onFinish = {},
            onSuccess = { state.setValue(LoadState.Success(it)) },
            onError = {
                val error = it.status
                state.setValue(LoadState.Error(
                    code = error.errorCodeDisplay(),
                    message = error.message
                ))
            },
            disposables = disposables,
        )
    }

}
