/*
 * Countdown tick callback: formats the remaining milliseconds with ElapsedTimeFormatter and shows
 * the result as the fragment's title text.
 */
package app.taltatra

import app.ui.helpers.ElapsedTimeFormatter

internal class TimerTextHandler(
    fragment: BaseOtpFragment<*>,
    formatter: ElapsedTimeFormatter
) : Function1<Long, Unit> {
    private val fragment = fragment
    private val formatter = formatter

    override fun invoke(millisLeft: Long) {
        val elapsed = formatter.format(millisLeft).toString()

        fragment.binding.titleText.text = elapsed
    }

}
