/*
 * Posts Dismissed to the view model's events when invoked.
 */
package app.miniapp.ui

class RetryAction(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Dismissed)
    }
}
