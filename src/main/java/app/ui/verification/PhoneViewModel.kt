package app.ui.verification

import androidx.lifecycle.w_2
import app.api2.LookupApi
import app.otp.state.AbaState
import app.viewmodel.BaseViewModel

/**
 * Holds the state that the Phone callbacks write into mutableState.
 */
class PhoneViewModel(val repository: LookupApi) : BaseViewModel() {
    val mutableState = w_2<AbaState>()

    val state: w_2<AbaState> = mutableState
}
