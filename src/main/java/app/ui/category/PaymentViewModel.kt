/*
 * Holds a repository and one list-state LiveData; result is the same object as mutableResult, so
 * anyone holding result can also set its value.
 */
package app.ui.category

import androidx.lifecycle.MutableLiveData
import app.api2.AccountApi
import app.ui3.ListState
import app.viewmodel.BaseViewModel

class PaymentViewModel
    constructor(val repository: AccountApi) : BaseViewModel() {

    internal val mutableResult = MutableLiveData<ListState>()
    val result: MutableLiveData<ListState> = mutableResult
}
