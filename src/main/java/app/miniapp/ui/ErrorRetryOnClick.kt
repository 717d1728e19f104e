package app.miniapp.ui

/**
 * Emits Clear to the view model's events when invoked.
 */
class ErrorRetryOnClick(private val viewModel: MiniAppServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.emit(MiniAppServicesEvent.Clear)
    }
}
