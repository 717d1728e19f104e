package app.miniapp.ui

/**
 * Emits Completed just like CompletedStateLambda, and is passed to the getAllBusiness request.
 */
class CompletedCloseLambda(
    private val viewModel: MiniAppServicesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.emit(MerchantState.Completed)
    }
}
