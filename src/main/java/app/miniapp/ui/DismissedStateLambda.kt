/*
 * When invoked, posts MerchantState.Dismissed to the view model's events.
 */
package app.miniapp.ui

class DismissedStateLambda(
    private val viewModel: BusinessViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Dismissed)
    }
}
