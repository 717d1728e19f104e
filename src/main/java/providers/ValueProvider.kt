/*
 * Lets callers ask whether the values vary and fetch them, possibly as null.
 */
package providers

/** A list of values that may be a single constant one. */
interface ValueProvider {
    fun isConstant(): Boolean
    fun getValues(): List<*>?
}
