/*
 * On each invocation, pushes MerchantState.Completed into the view model's mutableEvents.
 */
package app.miniapp.ui

class RetryAction2(
    private val viewModel: BusinessViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Completed)
    }
}
