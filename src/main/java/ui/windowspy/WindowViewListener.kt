/*
 * Single-method callback receiving a view and a Boolean added flag.
 */
package ui.windowspy

import android.view.View

internal interface WindowViewListener {
  fun onViewVisibilityChanged(view: View, added: Boolean)
}
