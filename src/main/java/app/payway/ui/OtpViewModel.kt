package app.payway.ui

import androidx.lifecycle.w_2
import app.api2.PaymentApi
import app.otp.state.AccountState
import app.viewmodel.BaseViewModel

class OtpViewModel(
    private val repository: PaymentApi,
) : BaseViewModel() {
    val mutableState = w_2<AccountState>()
    /**
     * state and mutableState are one object, so both names reach the same holder.
     */
    val state: w_2<AccountState> = mutableState
}
