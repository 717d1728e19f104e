/*
 * A view that is not hidden always becomes VISIBLE, so an INVISIBLE state is overwritten.
 */
package app.ui.view

import android.view.View

/** Hidden views are GONE (they take no space); otherwise VISIBLE. */
fun View.setHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}
