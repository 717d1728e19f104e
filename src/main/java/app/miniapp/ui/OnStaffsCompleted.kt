/*
 * Posts MerchantState.Dismissed to events, and checkTransaction passes it among its callbacks.
 */
package app.miniapp.ui

class OnStaffsCompleted(private val viewModel: BusinessViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.setValue(MerchantState.Dismissed)
    }
}
