/*
 * Looks up the platform's tooltip popup title once, on first read, and falls back to "Tooltip"
 * when the system string is not found.
 */
package ui.windowspy

import android.content.res.Resources
import kotlin.LazyThreadSafetyMode.NONE

internal object TooltipTitle {
  val lazyTitle: Lazy<String> = lazy(mode = NONE) {
    val titleResId = Resources.getSystem().getIdentifier("tooltip_popup_title", "string", "android")
    return@lazy try {
      Resources.getSystem().getString(titleResId)
    } catch (ex: Resources.NotFoundException) {
      "Tooltip"
    }
  }
}
