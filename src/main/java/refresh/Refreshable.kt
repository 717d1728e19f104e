/*
 * A single-method contract; each implementer decides what refreshing reloads.
 */
package refresh

/** A screen or page that can load its content again when asked. */
interface Refreshable {
    fun refresh()
}
