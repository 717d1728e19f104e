/*
 * Holds a SessionApi and AbaState LiveData; state is the same object as mutableState, which
 * callback classes set directly.
 */
package app.payway.ui

import androidx.lifecycle.MutableLiveData
import app.api2.SessionApi
import app.otp.state.AbaState
import app.viewmodel.BaseViewModel

class RegisterViewModel(
    val repository: SessionApi,
) : BaseViewModel() {
    val mutableState = MutableLiveData<AbaState>()
    val state: MutableLiveData<AbaState> = mutableState
}
