/*
 * When invoked, sets MerchantState.Completed on the view model's mutable event stream.
 */
package app.miniapp.ui

class RefreshAction(
    private val viewModel: BusinessViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Completed)
    }
}
