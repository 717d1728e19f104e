package app.miniapp.ui

/**
 * Emits Completed with no payload, for use where a no-argument callback is expected.
 */
class CompletedStateLambda(
    private val viewModel: MiniAppServicesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.emit(MerchantState.Completed)
    }
}
