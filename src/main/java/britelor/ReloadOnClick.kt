/*
 * Posts ScreenEvent.Initial to viewModel.events each time it is invoked.
 */
package britelor

class ReloadOnClick(private val viewModel: BriteLorViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.events.setValue(ScreenEvent.Initial)
}
