/*
 * Waits the given milliseconds without blocking, then dismisses the switch business sheet;
 * cancelling the coroutine during the wait skips the dismissal.
 */
package app.home.actions

import com.daltabex.payway.feature.home.SwitchBusinessFragment
import kotlinx.coroutines.delay

suspend fun launchDelayCoroutine(delayMillis: Long, sheetFragment: SwitchBusinessFragment) {
    delay(delayMillis)
    sheetFragment.dismissSheet()
}
