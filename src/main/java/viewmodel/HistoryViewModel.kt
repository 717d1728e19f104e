/*
 * Keeps the writable LiveData private and exposes a read-only view. Only onDetailSelected changes
 * the value.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

/** Holds the transaction detail value last picked on the history screen. */
class HistoryViewModel : BaseViewModel() {

    private val mutableSelectedDetail = MutableLiveData<String?>()

    val selectedDetail: LiveData<String?> = mutableSelectedDetail

    fun onDetailSelected(value: String?) {
        // setValue must be called on the main thread, and null is stored and delivered like any
        // other value.
        mutableSelectedDetail.value = value
    }
}
