/*
 * Forwards every click to an optional inner listener whatever the kind is; when that listener is
 * null, the click is dropped.
 */
package listeners

import android.view.View

/**
 * A click listener that hands each click on to [listener] (when one is set). [kind] tells the
 * wrapped uses apart; every kind forwards the click unchanged.
 */
class ClickListenerWrapper(
    @JvmField val listener: View.OnClickListener?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onClick(view)
    }
}
