/*
 * Declares the start and stop pair every countdown timer must provide.
 */
package countdown2

/** A timer that ValueHolder starts on restart and cancels on stop. */
interface Countdown {
    fun start()
    fun stop()
}
