/*
 * Callback that publishes a BranchLocatorsResponse's branchLocators as UiResult.Result, the same
 * value locators publishes on success.
 */
package app.snackbar.events

import app.map.UiResult
import app.merchant.model.BranchLocatorsResponse

class ValueReceived(private val viewModel: EventViewModel) : (BranchLocatorsResponse) -> Unit {
    override fun invoke(it: BranchLocatorsResponse) {
        viewModel.mutableEvents.value = UiResult.Result(it.branchLocators)
    }
}
