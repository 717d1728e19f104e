/*
 * Passes every value to block unchanged; code only labels the instance.
 */
package rxadapter

/**
 * Hands each value to block; code names the call site it was made for.
 */
class CodedAction<T>(val code: Int, private val block: (T) -> Unit) : (T) -> Unit {
    override fun invoke(value: T) {
        block(value)
    }
}
