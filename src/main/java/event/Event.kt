/*
 * Sealed, so a when over Event can list every kind without an else branch. The objects carry no
 * data and are single shared instances. The classes hold nullable text that the receiver must
 * allow for.
 */
package event

import com.daltabex.payway.core.util.exception.ErrorStatus

/**
 * What an activity is told to show the user. ActionDispatcher id 12 hands each kind to the
 * matching BaseActivity member; kinds it does not list are ignored there.
 */
sealed class Event {
    /** A failed call's status: its message and error code go into the error dialog. */
    class StatusError(val status: ErrorStatus?) : Event()

    /** The session is no longer accepted by the server. */
    object Unauthorized : Event()

    class Alert(val title: String?, val message: String?) : Event()

    /** The service is down for maintenance. */
    object Maintenance : Event()

    class ErrorMessage(val message: String?, val code: String?) : Event()

    /** The session ran out: login is opened again (only while the activity is in front). */
    object SessionExpired : Event()

    /** An error shown briefly over the screen instead of in a dialog. */
    class FloatingError(val message: String?) : Event()

    /**
     * Same fields as ErrorMessage but a separate kind, so a when can tell the two apart.
     */
    class Message(val message: String?, val code: String?) : Event()
}
