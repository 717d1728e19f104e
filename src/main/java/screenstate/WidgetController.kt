/*
 * Posts the lock-screen event first, then runs the session-stop callback given at construction.
 */
package screenstate

import app.event.AppEvent
import app.events2.EventHub

/**
 * Asks for the lock screen when the screen goes off, then lets the registering screen stop its
 * session (timer and widgets).
 */
class WidgetController(
    private val bus: EventHub,
    private val onSessionStopped: () -> Unit,
) {
    fun onScreenOff() {
        bus.post(AppEvent.ShowLockScreen(false))
        onSessionStopped()
    }
}
