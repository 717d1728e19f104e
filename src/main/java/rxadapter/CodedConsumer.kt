/*
 * Adapts a Kotlin lambda to RxJava's Consumer; accept passes each value straight to block.
 */
package rxadapter

import io.reactivex.functions.Consumer

/**
 * An Rx consumer that hands each value to block; code names the call site it was made for.
 */
class CodedConsumer<T>(val code: Int, private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        block(value)
    }
}
