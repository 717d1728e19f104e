/*
 * Holds the one state stream that the emitters write and the fragment observes.
 */
package app.resetusername

import androidx.lifecycle.MutableLiveData
import app.api2.SessionApi
import app.viewmodel.BaseViewModel

class ResetUsernameViewModel(val repository: SessionApi) : BaseViewModel() {

    val state = MutableLiveData<ResetUsernameState>()

}
