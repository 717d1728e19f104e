package app.miniapp.ui

/**
 * Emits Dismissed with no payload, for use where a no-argument callback is expected.
 */
class DismissedStateLambda(
    private val viewModel: MiniAppServicesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.emit(MerchantState.Dismissed)
    }
}
