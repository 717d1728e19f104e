package app.payway.ui

import androidx.lifecycle.w_2
import app.api2.SessionApi
import app.otp.state.AccountState
import app.viewmodel.BaseViewModel

class RegisterViewModel(
    private val repository: SessionApi,
) : BaseViewModel() {
    val mutableState = w_2<AccountState>()
    /**
     * state is the same object as mutableState, not a copy or separate holder.
     */
    val state: w_2<AccountState> = mutableState
}
