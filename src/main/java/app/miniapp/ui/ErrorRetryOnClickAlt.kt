/*
 * Posts MerchantState.Dismissed to the view model's events each time it is invoked, and takes no
 * input.
 */
package app.miniapp.ui

class ErrorRetryOnClickAlt(private val viewModel: BusinessViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Dismissed)
    }
}
