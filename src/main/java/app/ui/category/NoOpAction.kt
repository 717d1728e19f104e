/*
 * A callback that does nothing, for handler slots that need no reaction.
 */
package app.ui.category

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
