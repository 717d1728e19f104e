package listeners

/**
 * Receives an item position with a value that may be null.
 */
interface PositionCallback<in T> {
    fun accept2(position: Int, v: T?)

    /** The item click form of [accept2] (the row's position and its item). */
    fun onItemClick(position: Int, item: T?) = accept2(position, item)
}
