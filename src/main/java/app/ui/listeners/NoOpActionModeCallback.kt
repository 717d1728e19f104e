/*
 * Action mode callback that refuses to start: onCreateActionMode returns false, which aborts the
 * action mode, and the other callbacks either do nothing or report the event unhandled.
 */
package app.ui.listeners

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpActionModeCallback : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

}
