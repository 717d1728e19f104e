package app.miniapp.ui

/**
 * Emits Clear to the view model when invoked, as ErrorRetryOnClick does.
 */
class ErrorRetryOnClickAlt(private val viewModel: MiniAppServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.emit(MiniAppServicesEvent.Clear)
    }
}
