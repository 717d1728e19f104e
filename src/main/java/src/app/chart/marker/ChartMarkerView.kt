package app.chart.marker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.ui2.getDimenPixels
import com.daltabex.payway.R
import dd.d_2
import wc.a_2
import yc.i_2

/** Axis renderer that draws the label of the selected entry on a rounded background. */
class ChartMarkerView(
    viewPortHandler: fd.g_2,
    xAxis: xc.i_2,
    trans: fd.e,
    private val chartView: a_2
) : ed.f_2(viewPortHandler, xAxis, trans), d_2 {

    private val labelPaint = Paint()
    private val textBounds = Rect()
    private val backgroundRect = RectF()

    private val highlightColor by lazy { q1.a_2.b(chartView.context, R.color.colorPrimary) }
    private val verticalOffset by lazy {
        chartView.context.getDimenPixels(R.dimen.space_6dp)
            .toFloat()
    }
    private val paddingVertical by lazy {
        chartView.context.getDimenPixels(R.dimen.space_4dp)
            .toFloat()
    }
    private val cornerRadius by lazy {
        chartView.context.getDimenPixels(R.dimen.space_20dp)
            .toFloat()
    }
    private val paddingHorizontal by lazy {
        chartView.context.getDimenPixels(R.dimen.space_8dp)
            .toFloat()
    }

    private var highlightedEntry: i_2? = null
    private val fontMetrics = Paint.FontMetrics()

    /**
     * Clearing or setting the entry only invalidates the view; labels are restyled on the next
     * draw.
     */
    override fun c() {
        highlightedEntry = null
        chartView.invalidate()
    }

    override fun e(e: i_2, h: ad.c_2?) {
        highlightedEntry = e
        chartView.invalidate()
    }

    override fun j(c: Canvas, formattedLabel: String, posX: Float, posY: Float, offset: fd.c_2) {
        if (formattedLabel.isEmpty()) return
        val yPos = posY + verticalOffset
        val paint = z
        val lineHeight = paint.getFontMetrics(fontMetrics)
        paint.getTextBounds(formattedLabel, 0, formattedLabel.length, textBounds)
        // Drawing uses a copy of the axis paint, so changing align and color here leaves the
        // shared paint untouched.
        labelPaint.set(paint)

        val width = paint.measureText(formattedLabel).toInt()
        val height = fd.f_2.a(paint, formattedLabel)

        // Matches only the integer text of the entry's b() value, so 12.7 highlights the label
        // "12".
        val isHighlighted = formattedLabel == highlightedEntry?.b()?.toInt().toString()

        // Shifting by the left bound and ascent puts the glyphs' top-left corner at posX and yPos.
        var offsetX = 0f - textBounds.left
        var offsetY = 0f - fontMetrics.ascent

        val originalTextAlign = labelPaint.textAlign
        labelPaint.textAlign = Paint.Align.LEFT

        // The anchor values are fractions of text width and line height, so 0.5 centers on that
        // axis.
        if (offset.b != 0f || offset.c != 0f) {
            offsetX -= textBounds.width() * offset.b
            offsetY -= lineHeight * offset.c
        }

        val drawX = posX + offsetX
        val drawY = yPos + offsetY

        if (isHighlighted) {
            labelPaint.color = paint.color

            // drawY is the baseline, so the box spans the text height above it plus padding on
            // every side.
            backgroundRect.set(
                drawX - paddingHorizontal,
                drawY - height - paddingVertical,
                drawX + width + paddingHorizontal,
                drawY + paddingVertical
            )

            // The background takes the axis paint color, and the label is then drawn over it in
            // highlightColor. Reversing the order would hide the text.
            c.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, labelPaint)

            labelPaint.color = highlightColor
            c.drawText(formattedLabel, drawX, drawY, labelPaint)
        } else {
            labelPaint.color = paint.color
            c.drawText(formattedLabel, drawX, drawY, labelPaint)
        }
        // Restored so the next label starts from the same alignment.
        labelPaint.textAlign = originalTextAlign
    }

}
