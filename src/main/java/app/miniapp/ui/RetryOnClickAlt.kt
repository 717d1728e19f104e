/*
 * A callback with no arguments that posts MerchantState.Completed to the view model's events.
 */
package app.miniapp.ui

class RetryOnClickAlt(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Completed)
    }
}
