/*
 * Reloads the history pager's first tab as a TransactionTabFragment; the passed filter is unused,
 * since the tab's buildFilters reads its host's filter.
 */
package app.transaction2

import app.transaction.TransactionFilter
import kotlin.jvm.functions.Function1

class TabRefreshLambda(
    private val fragment: TransactionHistoryFragment
) : Function1<TransactionFilter, Unit> {
    override fun invoke(p1: TransactionFilter) {
        (fragment.pageAdapter.getFragment(0) as TransactionTabFragment).reload()
    }
}
