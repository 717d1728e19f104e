/*
 * Holds the lookup API and the AbaState LiveData that the phone actions post into; state and
 * mutableState refer to the same object.
 */
package app.ui.verification

import androidx.lifecycle.MutableLiveData
import app.api2.LookupApi
import app.otp.state.AbaState
import app.viewmodel.BaseViewModel

class PhoneViewModel(@JvmField val repository: LookupApi) : BaseViewModel() {
    val mutableState = MutableLiveData<AbaState>()

    val state: MutableLiveData<AbaState> = mutableState
}
