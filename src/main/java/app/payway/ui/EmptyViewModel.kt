/*
 * A BaseViewModel subclass whose only member is a private LiveData of any type.
 */
package app.payway.ui

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

class EmptyViewModel : BaseViewModel() {
    private val mutableState = MutableLiveData<Any>()
}
