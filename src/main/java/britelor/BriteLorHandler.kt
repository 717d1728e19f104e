package britelor

import app.merchant.model.BriteLorDateFilters

/**
 * Wraps the date filter list in BriteLorAndDateFiltersResult for viewModel.events.
 */
class BriteLorHandler(private val viewModel: BriteLorViewModel) :
    (List<BriteLorDateFilters>) -> Unit {
    override fun invoke(items: List<BriteLorDateFilters>) =
        viewModel.events.setValue(ScreenEvent.BriteLorAndDateFiltersResult(items))
}
