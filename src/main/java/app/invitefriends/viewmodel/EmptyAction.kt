/*
 * Singleton no-op action for places that require a () -> Unit.
 */
package app.invitefriends.viewmodel

object EmptyAction : () -> Unit{

    override fun invoke() {}
}
