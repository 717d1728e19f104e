/*
 * Holds a single mutable flag in a process-wide object, so a write from any screen is seen by
 * every later read until something sets it back.
 */
package app.ui.helpers

/**
 * Process-wide switches for how shared screen parts are drawn. isNavDividerHidden hides the
 * divider under the navigation drawer's header; it is off unless a screen turns it on.
 */
object UiFlags {
    var isNavDividerHidden = false
}
