/*
 * Holds a typed value that either acts as a keyframe list exposed through ValueProvider or as the
 * Countdown managed by restart and stop. The float constructor stores a one-keyframe list tagged
 * TYPE_FLOAT. restart swaps value for a fresh countdown from createCountdown.
 */
package countdown2

import providers.ValueProvider
import com.airbnb.lottie.value.Keyframe

abstract class ValueHolder(
    @JvmField
    var type: Int,
    @JvmField
    var value: Any?
) : ValueProvider {
    constructor() : this(0, null)

    constructor(f: Float?) : this(TYPE_FLOAT, listOf(Keyframe(f)))

    // Creates the countdown that is started on restart
    abstract fun createCountdown(): Countdown?

    fun restart() {
        // The new countdown is built before the old one is stopped. If createCountdown throws, the
        // old timer keeps running and value is left as it was.
        val newCountdown = createCountdown()

        // cancel old timer if it exists
        (value as Countdown?)?.stop()

        // assign new timer
        value = newCountdown

        // start new timer
        newCountdown?.start()
    }

    fun stop() {
        (value as Countdown?)?.stop()
        // Clearing value means a second stop call does nothing.
        value = null
    }

    override fun isConstant(): Boolean = (
            (value as List<*>).isEmpty()
            || ((value as List<*>).size == 1 && ((value as List<*>)[0] as Keyframe<*>).isStatic()))

    override fun getValues(): List<*>? = value as List<*>?

    override fun toString(): String {
        when (type) {
            TYPE_FLOAT -> {
                val builder = StringBuilder()
                if ((value as List<*>).isNotEmpty())
                    builder.append("values=").append((value as List<*>).toTypedArray().contentToString())
                return builder.toString()
            }
            else ->
                return super.toString()
        }
    }

    companion object {
        const val TYPE_FLOAT: Int = 1
    }
}
