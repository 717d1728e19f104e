/*
 * Holds a PaymentApi and AbaState LiveData; state is the same object as mutableState, which
 * callback classes set directly.
 */
package app.payway.ui

import androidx.lifecycle.MutableLiveData
import app.api2.PaymentApi
import app.otp.state.AbaState
import app.viewmodel.BaseViewModel

class ProfileViewModel(
    val repository: PaymentApi,
) : BaseViewModel() {
    val mutableState = MutableLiveData<AbaState>()
    val state: MutableLiveData<AbaState> = mutableState
}
