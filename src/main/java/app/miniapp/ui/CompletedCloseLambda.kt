/*
 * When invoked, posts MerchantState.Completed to the view model's events.
 */
package app.miniapp.ui

class CompletedCloseLambda(
    private val viewModel: BusinessViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Completed)
    }
}
