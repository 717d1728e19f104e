/*
 * Turns optional dimension resources into per-item spacing. MARGIN mode sets decoration offsets;
 * PADDING mode overwrites the view's own padding. A side with no resource stays as it was: offset
 * 0 in MARGIN mode, the current padding in PADDING mode.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui2.getDimenPixels

class SpacingDecoration(
        val context: Context,
        val mode: Mode = Mode.MARGIN,
        @DimenRes private val left: Int? = null,
        @DimenRes private val right: Int? = null,
        @DimenRes private val bottom: Int? = null
) : RecyclerView.ItemDecoration () {
    
    @DimenRes
    val top: Int? = null
    
    enum class Mode { PADDING, MARGIN }
    
    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State
    ) {
        // Resets outRect to zero first, so sides without a resource get no offset.
        super.getItemOffsets(outRect, view, parent, state)
        when (mode) {
            Mode.MARGIN -> {
                left?.let { outRect.left = context.getDimenPixels(it) }
                top?.let { outRect.top = context.getDimenPixels(it) }
                right?.let { outRect.right = context.getDimenPixels(it) }
                bottom?.let { outRect.bottom = context.getDimenPixels(it) }
            }
            // PADDING mode changes the view itself, so the padding stays on the view after it is
            // recycled, and the offsets stay 0.
            Mode.PADDING -> view.setPadding(
                    left?.let {
                        return@let context.getDimenPixels(it)
                    } ?: view.paddingLeft,
                    top?.let {
                        return@let context.getDimenPixels(it)
                    } ?: view.paddingTop,
                    right?.let {
                        return@let context.getDimenPixels(it)
                    } ?: view.paddingRight,
                    bottom?.let {
                        return@let context.getDimenPixels(it)
                    } ?: view.paddingBottom
            )
        }
    }
}
