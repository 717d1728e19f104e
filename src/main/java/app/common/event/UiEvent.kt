/*
 * Closed set of one-off UI events: a toast with an Int message, close, cancel, retry, dismiss,
 * results or one result holding any object, and an error with an optional code.
 */
package app.common.event

sealed class UiEvent {
    data class ShowToast(val message: Int) : UiEvent()
    object CloseEvent : UiEvent()
    data class Results(val item: Any) : UiEvent()
    data class Result(val item: Any) : UiEvent()
    object CancelEvent: UiEvent()
    object RetryEvent : UiEvent()
    object DismissEvent : UiEvent()
    data class Error(val message: String, val errorCode: String?): UiEvent()
}
