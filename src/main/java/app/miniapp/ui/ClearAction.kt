/*
 * Each time it is invoked, sets MerchantState.Dismissed on the view model's mutableEvents.
 */
package app.miniapp.ui

class ClearAction(
    private val viewModel: BusinessViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Dismissed)
    }
}
