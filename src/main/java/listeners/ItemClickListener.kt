/*
 * T is contravariant, so a listener for a supertype fits here.
 */
package listeners

/** Told which item of a list was tapped. */
fun interface ItemClickListener<in T> {
    fun onClick(item: T)
}
