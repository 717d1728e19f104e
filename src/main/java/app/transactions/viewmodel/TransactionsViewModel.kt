package app.transactions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.LoanApi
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
}
