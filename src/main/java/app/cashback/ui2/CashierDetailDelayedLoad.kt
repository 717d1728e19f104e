/*
 * Suspending block that waits the given delay, then asks the fragment's cashier detail sheet to
 * show this cashier, using the business profile id held by the fragment's view model.
 */
package app.cashback.ui2

import com.daltabex.payway.feature.management.cashier.fragment.CashierFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.merchant.model.User
import app.cashier.CashierSearchViewModel as SearchCashierViewModel

class CashierDetailDelayedLoad(private val delayMillis: Long, private val fragment: CashierFragment, private val cashier: User) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        val sheet = fragment.cashierDetailBottomSheet
        val cashierId = cashier.id
        // The cast throws ClassCastException unless the fragment's view model is the search
        // cashier view model type.
        val businessProfileId = (fragment.viewModel as SearchCashierViewModel).businessProfileId
        sheet.showCashierDetail(cashierId, businessProfileId)
    }
}
