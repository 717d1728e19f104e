/*
 * Enumerates window kinds: phone window, popup window, tooltip, toast, and UNKNOWN.
 */
package ui.windowspy

internal enum class WindowType {
  PHONE_WINDOW,
  POPUP_WINDOW,
  TOOLTIP,
  TOAST,
  UNKNOWN
}
