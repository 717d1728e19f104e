package app.ui3

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * Every state a list screen can be in; a when over it must cover all nine cases.
 */
sealed class ListState {
    data class Empty(val params: Any? = null) : ListState()
    data class NoConnection(val e: WrappedException) : ListState() {
        /** The failure, under the name the list sheets read. */
        val exception: WrappedException get() = e
    }
    data class Result(val item: Any) : ListState()
    /**
     * The total is kept apart from items.size.
     */
    data class Results(val items: List<*>, val total: Int) : ListState() {
        /** The loaded items, under the name the cashier filter reads. */
        val values: List<*> get() = items
    }
    data class Error(val e: WrappedException) : ListState()
    object Loading : ListState()
    object TransactionListLoading : ListState()
    object TransactionListInitialized : ListState()
    object Idle : ListState()
}
