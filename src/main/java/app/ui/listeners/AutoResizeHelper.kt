/*
 * Measures the view's text at a trial font size, setting textPaint's size and writing the measured
 * width and height into textBounds, both of which stay set after the call. Multi-line text is
 * wrapped with StaticLayout at the view's layout width and line spacing.
 */
package app.ui.listeners

import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import com.daltabex.payway.core.ui.view.AutoResizeTextView

/**
 * 测试给定字体大小的文本是否适合指定的矩形.
 */
class AutoResizeHelper(private val view: AutoResizeTextView) {

    /**
     * @param fontSize 字体大小.
     * @return 如果在此[fontSize]中的文本在[mTextRect]边界内拟合就返回-1, 否则返回1.
     */
    fun fitsWithin(fontSize: Int, mTextRect: RectF): Int {
        val view = this.view
        view.textPaint.textSize = fontSize.toFloat()
        val text = view.text.toString()

        // 如果可用，请使用StaticLayoutCompat获取正确的StaticLayout.
        val layout: StaticLayout
        // With a single line, height is the paint's font spacing and width is the unwrapped text
        // width, so no layout is built.
        if (view.maxLines == 1) {
            view.textBounds.bottom = view.textPaint.fontSpacing
            view.textBounds.right = view.textPaint.measureText(text)
        } else {
            layout = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                StaticLayout(text, view.textPaint, view.layoutWidth, Layout.Alignment.ALIGN_NORMAL, view.lineSpacingMult, view.lineSpacingAdd, true)
            } else {
                // The builder's setLineSpacing takes (add, mult), the reverse of the legacy
                // constructor's argument order.
                StaticLayout.Builder.obtain(text, 0, text.length, view.textPaint, view.layoutWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(view.lineSpacingAdd, view.lineSpacingMult).build()
            }
            // 对于多行，请确保没有超过这个
            if (view.maxLines != -1 && layout.lineCount > view.maxLines) {
                return 1
            }
            view.textBounds.bottom = layout.height.toFloat()
            // Width is the widest line truncated to whole pixels; for example, lines of 120.7 and
            // 98.2 give 120.
            var maxWidth = -1
            for (i in 0 until layout.lineCount) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = layout.getLineWidth(i).toInt()
                }
            }
            view.textBounds.right = maxWidth.toFloat()
        }
        view.textBounds.offsetTo(0f, 0f)
        return if (!mTextRect.contains(view.textBounds)) 1 else -1
    }
}
