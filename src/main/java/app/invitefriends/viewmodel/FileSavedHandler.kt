/*
 * Posts a received File to uiEvents wrapped as UiEvent.Result, using setValue on the main thread.
 */
package app.invitefriends.viewmodel

import app.common.event.UiEvent
import java.io.File

class FileSavedHandler(private val viewModel: ReferralLinkViewModel) : (File) -> Unit {

    override fun invoke(file: File) {
        viewModel.uiEvents.setValue(UiEvent.Result(file))
    }
}
