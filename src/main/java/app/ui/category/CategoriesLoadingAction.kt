/*
 * Marks the payment view model's category result as loading by posting ListState.Loading.
 */
package app.ui.category

import app.ui3.ListState

class CategoriesLoadingAction(private val viewModel: PaymentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableResult.setValue(ListState.Loading)
    }
}
