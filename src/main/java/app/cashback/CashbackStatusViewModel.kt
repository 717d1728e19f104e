package app.cashback

import androidx.lifecycle.w_2
import app.api2.OfferApi
import app.network.ApiResultHandler
import app.state.LoadState
import app.viewmodel.BaseViewModel

class CashbackStatusViewModel(
    private val repository: OfferApi,
) : BaseViewModel() {

    val state = w_2<LoadState>()

    fun loadStatus() {
        // onHideLoading does nothing, so Loading stays until success or failure replaces it. A
        // failure's status supplies both the display code and the message.
        ApiResultHandler.handle(
            observable = repository.observeOffers(),
            onShowLoading = { state.j(LoadState.Loading) },
            onHideLoading = {},
            onSuccess = { state.j(LoadState.LoadedData(it)) },
            onFailure = {
                val error = it.status
                state.j(LoadState.CodedError(
                    errorCodeDisplay = error.errorCodeDisplay(),
                    message = error.message
                ))
            },
            disposables = disposables,
        )
    }

}
