/*
 * Each call sets ScreenEvent.Retry on viewModel.events through setValue.
 */
package britelor

class RetryOnTap(private val viewModel: BriteLorViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.events.setValue(ScreenEvent.Retry)
}
