/*
 * A Runnable meant to be run after the text view has been laid out.
 */
package tasks

import android.text.TextUtils
import android.widget.TextView

/**
 * Runs once the text is laid out: text longer than [maxLines] is cut there with an ellipsis, and
 * [block] learns whether it was cut.
 */
class MaxLinesTask(
    private val maxLines: Int,
    private val view: TextView,
    private val block: (Boolean) -> Unit
) : Runnable {

    override fun run() {
        // lineCount is 0 before layout, so if this runs too early it never truncates. Example:
        // maxLines 3 with 5 laid-out lines cuts the text to 3 lines and reports true; 3 lines
        // report false.
        val truncated = view.lineCount > maxLines
        if (truncated) {
            view.maxLines = maxLines
            view.ellipsize = TextUtils.TruncateAt.END
        }
        block(truncated)
    }
}
