/*
 * Passes each countdown tick's remaining milliseconds on to the fragment's onTimerTick.
 */
package app.solmelin

class CountdownUpdater(private val fragment: SolmeLinFragment) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        fragment.onTimerTick(millis)
    }
}
