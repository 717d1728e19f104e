/*
 * Gives the report screen's bottom bar container a bottom padding equal to the measured height of
 * the given layout, keeping its other paddings.
 */
package app.feature.filter

import android.view.ViewTreeObserver
import android.widget.FrameLayout

internal class BottomPaddingLayoutListener(
    private val layout: FrameLayout,
    private val fragment: DownloadReportFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        @Suppress("UNUSED_EXPRESSION")
        layout.width

        val height = layout.height

        val container = fragment.binding.bottomBar.container
        container.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                height
            )
        }

        // Removing itself makes this run on the first layout pass only, so later passes do not
        // reset the padding.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
