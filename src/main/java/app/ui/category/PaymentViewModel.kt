package app.ui.category

import androidx.lifecycle.w_2
import app.api2.AccountApi
import app.ui3.ListState
import app.viewmodel.BaseViewModel

class PaymentViewModel
    constructor(val repository: AccountApi) : BaseViewModel() {

    internal val mutableResult = w_2<ListState>()
    // Same instance as mutableResult, exposed outside the module under a public name.
    val result: w_2<ListState> = mutableResult
}
