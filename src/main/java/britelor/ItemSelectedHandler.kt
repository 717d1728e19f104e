/*
 * Posts each received BriteLorResponse as ScreenEvent.Result on viewModel.events, with the
 * position fixed at construction.
 */
package britelor

import app.merchant.model.BriteLorResponse

class ItemSelectedHandler(
    private val viewModel: BriteLorViewModel,
    private val position: Int,
) : (BriteLorResponse) -> Unit {
    override fun invoke(item: BriteLorResponse) =
        viewModel.events.setValue(ScreenEvent.Result(item, position))
}
