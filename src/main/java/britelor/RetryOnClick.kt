/*
 * Posts ScreenEvent.Retry to viewModel.events each time it is invoked.
 */
package britelor

class RetryOnClick(private val viewModel: BriteLorViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.events.setValue(ScreenEvent.Retry)
}
