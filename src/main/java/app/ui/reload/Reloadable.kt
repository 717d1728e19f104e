/*
 * Has a single method with no arguments and no result; each implementer decides what is loaded
 * again.
 */
package app.ui.reload

/**
 * A screen that can load its content again, e.g. from pull-to-refresh or an error view's retry.
 */
interface Reloadable {
    fun reload()
}
