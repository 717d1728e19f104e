/*
 * Starts a repository query for the given keyword using the outlet detail fragment's
 * CashierViewModel. The subscription is held in the view model's disposables. Loading, clearing,
 * result and error are each handed to an action object that updates the view model. The keyword is
 * passed on unchanged, including when it is empty.
 */
package app.cashback.ui3

import app.cashier2.CashierViewModel
import app.cashier2.ClearStateAction3
import app.cashier2.ErrorStateHandler2
import app.cashier2.ShowLoadingAction3
import app.cashier2.ShowResultAction
import rx.execute
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

class OutletSearchHandler(private val fragment: OutletDetailFragment) : (String) -> Unit {
    override fun invoke(searchKeyword: String) {
        val viewModel: CashierViewModel = fragment.viewModel
        viewModel.repository.observeLimits(searchKeyword).execute(
            viewModel.disposables,
            ShowLoadingAction3(viewModel),
            ClearStateAction3(viewModel),
            ShowResultAction(viewModel),
            ErrorStateHandler2(viewModel),
            {}
        )
    }
}
