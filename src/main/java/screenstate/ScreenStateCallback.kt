/*
 * Does nothing unless the controller's context is a FragmentHostActivity; that activity then stops
 * its session.
 */
package screenstate

import app.notifications.host.FragmentHostActivity
import com.daltabex.payway.feature.profile.lockscreen.receiver.ScreenStateController

/**
 * Passes the screen-off on to the activity that registered the controller.
 */
class ScreenStateCallback(private val controller: ScreenStateController) : () -> Unit {
    override fun invoke() {
        (controller.context as? FragmentHostActivity)?.onSessionStopped()
    }
}
