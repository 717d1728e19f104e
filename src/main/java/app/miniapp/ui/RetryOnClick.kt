/*
 * Posts MerchantState.Completed to the view model's events each time it is invoked.
 */
package app.miniapp.ui

class RetryOnClick(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Completed)
    }
}
