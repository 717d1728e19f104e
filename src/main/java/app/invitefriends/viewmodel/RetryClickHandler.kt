/*
 * Posts UiEvent.CloseEvent to the view model's uiEvents when invoked.
 */
package app.invitefriends.viewmodel

import app.common.event.UiEvent

class RetryClickHandler(private val viewModel: ReferralLinkViewModel) : () -> Unit{

    override fun invoke() {
        viewModel.uiEvents.setValue(UiEvent.CloseEvent)
    }
}
