/*
 * Turns a business categories response into a list state on the payment view model's result.
 */
package app.ui.category

import app.merchant.model.BusinessCategoriesResponse
import app.ui3.ListState

class CategoriesResultAction(private val viewModel: PaymentViewModel) : (BusinessCategoriesResponse) -> Unit {
    override fun invoke(it: BusinessCategoriesResponse) {
        // An empty category list becomes Empty with no payload; otherwise the list itself is
        // posted as Result.
        viewModel.mutableResult.setValue(
            if (it.categories.isEmpty()) ListState.Empty(null) else ListState.Result(it.categories)
        )
    }
}
