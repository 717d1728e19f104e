/*
 * Fragment helpers for toasts and the status bar look. Toasts go through showToastWithGravity with
 * the short duration and the system position. The status bar call changes the host activity's
 * window, so it affects everything shown in that window.
 */
package app.ui2

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

/**
 * A toast with an optional icon (0 for none). Does nothing once the fragment has left its host.
 */
public fun Fragment.showFragmentToast(@DrawableRes iconRes: Int = 0, message: String?): Unit {
  val context = this.getContext() ?: return
  showToastWithGravity(context, iconRes, message, Toast.LENGTH_SHORT, null)
}

public fun Fragment.showFragmentToastRes(@DrawableRes iconRes: Int, message: String?): Unit {
  this.showFragmentToast(iconRes, message)
}

/** Light status bar appearance: dark icons over the screen's light background. */
public fun Fragment.setLightStatusBarIcons(): Unit {
  // requireActivity throws if the fragment is not attached to an activity.
  val window = this.requireActivity().getWindow()
  WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true)
}
