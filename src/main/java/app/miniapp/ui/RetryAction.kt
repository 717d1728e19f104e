package app.miniapp.ui

/**
 * Sends Clear to the view model's events when invoked; usable wherever a no-argument callback is
 * expected.
 */
class RetryAction(private val viewModel: MiniAppServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableEvents.send(MiniAppServicesEvent.Clear)
    }
}
