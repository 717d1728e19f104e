/*
 * Two independent LiveData holders. Setting items does not clear emptyState, so the screen has to
 * update both.
 */
package transaction

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import model.TransactionItem
import state.ViewState

/** State of the transactions list: the rows, or the empty state shown instead of them. */
class TransactionListViewModel : BaseViewModel() {

    /** null while there are rows to show. */
    val emptyState = MutableLiveData<ViewState?>()

    val items = MutableLiveData<List<TransactionItem>>()
}
