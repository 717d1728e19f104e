/*
 * A second stateless no-op () -> Unit; invoking it does nothing.
 */
package app.invitefriends.viewmodel

object EmptyCompletionAction : () -> Unit {

    override fun invoke() {}
}
