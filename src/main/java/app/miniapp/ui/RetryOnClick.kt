package app.miniapp.ui

/**
 * Emits Refresh to the view model's events when invoked.
 */
class RetryOnClick(private val viewModel: MiniAppServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.emit(MiniAppServicesEvent.Refresh)
    }
}
