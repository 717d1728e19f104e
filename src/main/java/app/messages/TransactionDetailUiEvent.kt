/*
 * Converts the view model's general UiEvent stream into the four loading and content events the
 * transaction detail screen acts on.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.common.event.UiEvent

/** How the transaction detail screen reacts to its view model's loading of a transaction. */
sealed class TransactionDetailUiEvent {
    object ShowLoading : TransactionDetailUiEvent()
    object HideLoading : TransactionDetailUiEvent()
    object ShowContent : TransactionDetailUiEvent()
    object HideContent : TransactionDetailUiEvent()

    companion object {
        /** The view model's events as screen events; events with no counterpart are skipped. */
        fun of(events: LiveData<UiEvent>): LiveData<TransactionDetailUiEvent> =
            MediatorLiveData<TransactionDetailUiEvent>().apply {
                // An unmapped event sets no value, so the screen keeps its last event instead of
                // receiving null. As with any MediatorLiveData, the source is only followed while
                // the result has an active observer.
                addSource(events) { event -> from(event)?.let { value = it } }
            }

        /**
         * A request starts with RetryEvent and ends with CancelEvent (ReferralLinkViewModel);
         * loaded details show the content, a failure hides it.
         */
        fun from(event: UiEvent): TransactionDetailUiEvent? = when (event) {
            // For example, RetryEvent shows the spinner, CancelEvent hides it, and a later Results
            // shows the content.
            UiEvent.RetryEvent -> ShowLoading
            UiEvent.CancelEvent -> HideLoading
            is UiEvent.Results -> ShowContent
            is UiEvent.Error, UiEvent.DismissEvent -> HideContent
            else -> null
        }
    }
}
