package app.transactions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.LoanApi
import app.network.ApiResultHandler
import app.result.Result
import app.viewmodel.BaseViewModel

class TransactionsViewModel(
    private val repository: LoanApi
) : BaseViewModel() {

    val mutableState = MutableLiveData<Result>()
    /**
     * A read-only view of mutableState. The actions write to mutableState directly.
     */
    val state: LiveData<Result> = mutableState

    /**
     * Looks up the scanned offline QR; the outcome reaches state (Loading, then Idle, then
     * OnSuccess or an error state).
     */
    fun fetchQrDetails(qrString: String) {
        ApiResultHandler.execute(
            repository.observeLoanSchedule(qrString),
            DismissAction(this),
            RetryAction(this),
            SuccessAction(this),
            ErrorHandlerAction(this),
            disposables,
        )
    }
}
