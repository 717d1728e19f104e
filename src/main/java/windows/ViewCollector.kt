/*
 * Hands each window change from the window list hook on to every registered listener.
 */
package windows

import android.view.View
import ui.windowspy.WindowViewListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Collects the listeners told about window root views being added to or removed from the window
 * manager, and passes each change on to all of them.
 */
class ViewCollector {
    /**
     * Copy-on-write: listeners added or removed during a dispatch do not disturb the loop, which
     * works on the list as it was when the loop began.
     */
    internal val listeners: MutableList<WindowViewListener> = CopyOnWriteArrayList()

    internal fun onViewChanged(view: View, added: Boolean) {
        for (listener in listeners) {
            listener.onViewVisibilityChanged(view, added)
        }
    }
}
