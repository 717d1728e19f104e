/*
 * Maps a transactions load failure onto the list state. Network errors become
 * ListState.NoConnection and all others become ListState.Error, written to the view model's
 * mutableState.
 */
package transactions

import com.daltabex.payway.core.util.exception.WrappedException
import app.ui3.ListState

class TransactionErrorHandler(private val viewModel: TransactionsViewModel) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        with(viewModel) {
            mutableState.value = p1.let {
                // The Throwable must be a WrappedException; any other type throws
                // ClassCastException.
                val wrappedException = it as WrappedException

                when {
                    wrappedException.isNetworkError -> ListState.NoConnection(e = wrappedException)

                    else -> ListState.Error(e = wrappedException)
                }
            }
        }
    }
}
