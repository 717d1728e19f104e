/*
 * Turns a failure into a toast event on uiEvents: network errors show the no connection text, and
 * any other error shows the something went wrong text.
 */
package app.invitefriends.viewmodel

import app.common.event.UiEvent
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException

class ErrorHandler(private val viewModel: ReferralLinkViewModel) : (WrappedException) -> Unit{

    override fun invoke(e : WrappedException) {
        viewModel.uiEvents.setValue(
            if (e.isNetworkError) UiEvent.ShowToast(R.string.no_connection)
            else UiEvent.ShowToast(R.string.something_went_wrong)
        )
    }
}
