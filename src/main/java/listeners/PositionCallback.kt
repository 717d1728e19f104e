package listeners

/**
 * Receives an item position with a value that may be null.
 */
interface PositionCallback<in T> {
    fun accept2(position: Int, v: T?)
}
