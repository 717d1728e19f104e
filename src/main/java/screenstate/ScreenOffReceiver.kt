/*
 * Acts only when the action is screen-off and preference holds a state, which counts as signed in.
 * The controller then asks for the lock screen and stops the session.
 */
package screenstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.preferences.ContentView

/**
 * Registered by ScreenStateController for ACTION_SCREEN_OFF. Turning the screen off while a user
 * is signed in ends the session on this device until the PIN is entered again.
 */
class ScreenOffReceiver(
    private val preference: ContentView,
    private val controller: WidgetController,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF && preference.state != null) {
            controller.onScreenOff()
        }
    }
}
