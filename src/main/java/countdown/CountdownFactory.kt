/*
 * Each createCountdown call builds a new LazyCountdown from the current durationMillis and the
 * stored tick and finish callbacks.
 */
package countdown

import countdown2.Countdown
import countdown2.LazyCountdown
import countdown2.ValueHolder

class CountdownFactory(
  var durationMillis: Long,
  val onTick: (Long) -> Unit,
  val onFinished: () -> Unit
) : ValueHolder() {

  override fun createCountdown(): Countdown {
    return LazyCountdown(durationMillis, onTick, onFinished)
  }
}
