/*
 * BaseKeyPad implements this to receive the key items its holders report.
 */
package app.ui.list

/** Hears a click on one item of a list. */
interface OnItemClick<T> {
    fun onItemClick(item: T)
}
