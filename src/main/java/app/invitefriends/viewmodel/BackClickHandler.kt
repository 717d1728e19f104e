/*
 * Posts UiEvent.CancelEvent to the view model's uiEvents; setValue needs the main thread.
 */
package app.invitefriends.viewmodel

import app.common.event.UiEvent

class BackClickHandler(private val viewModel: ReferralLinkViewModel) : () -> Unit{

    override fun invoke() {
        viewModel.uiEvents.setValue(UiEvent.CancelEvent)
    }
}
