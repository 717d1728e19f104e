/*
 * Each call sets ScreenEvent.Initial on viewModel.events through setValue.
 */
package britelor

class ReloadOnTap(private val viewModel: BriteLorViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.events.setValue(ScreenEvent.Initial)
}
