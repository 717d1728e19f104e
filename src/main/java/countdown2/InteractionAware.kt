/*
 * Contract for components that are told about user interaction and can report whether they are
 * interactive.
 */
package countdown2

interface InteractionAware {
    fun onUserInteraction()
    fun isInteractive(): Boolean
}
