/*
 * Draws the x-axis labels and marks the one that matches the selected bar. The selection callbacks
 * store the chosen entry and redraw the chart. drawLabel then compares each label with that
 * entry's x as a whole number. On a match it fills a rounded box in the label colour and draws the
 * text over it in the primary colour; all other labels are drawn plainly.
 */
package app.chart.marker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.ui2.getDimenPixels
import com.daltabex.payway.R
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import chart.geometry.ViewPortHandler

/** Axis renderer that draws the label of the selected entry on a rounded background. */
class ChartMarkerView(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val chartView: BarChart
) : XAxisRenderer(viewPortHandler, xAxis, trans), OnChartValueSelectedListener {

    private val labelPaint = Paint()
    private val textBounds = Rect()
    private val backgroundRect = RectF()

    /**
     * The colour and spacing values are read from the chart's context the first time they are
     * used, and then kept.
     */
    private val highlightColor by lazy { ContextCompat.getColor(chartView.context, R.color.colorPrimary) }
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

    /**
     * Set by the selection callbacks, and null when nothing is selected.
     */
    var highlightedEntry: Entry? = null
    private val fontMetrics = Paint.FontMetrics()

    override fun onNothingSelected() {
        highlightedEntry = null
        chartView.invalidate()
    }

    /**
     * Invalidates so that drawLabel runs again with the new entry; these callbacks fire only when
     * this object is set as the chart's selection listener.
     */
    override fun onValueSelected(e: Entry, h: Highlight?) {
        highlightedEntry = e
        chartView.invalidate()
    }

    override fun drawLabel(c: Canvas, formattedLabel: String, posX: Float, posY: Float, offset: MPPointF, angleDegrees: Float) {
        // An empty label draws nothing, not even a background.
        if (formattedLabel.isEmpty()) return
        val yPos = posY + verticalOffset
        val paint = mAxisLabelPaint
        val lineHeight = paint.getFontMetrics(fontMetrics)
        paint.getTextBounds(formattedLabel, 0, formattedLabel.length, textBounds)
        // Works on a copy of the axis paint so that the colour and alignment changes here never
        // reach the base renderer's paint.
        labelPaint.set(paint)

        val width = paint.measureText(formattedLabel).toInt()
        val height = Utils.calcTextHeight(paint, formattedLabel)

        // With no selection the right side is the text "null", so no numeric label matches; an x
        // of 12.7 matches the label "12".
        val isHighlighted = formattedLabel == highlightedEntry?.x?.toInt().toString()

        // Shifts the text so the glyph's left edge sits at posX and its top at yPos, whatever the
        // paint's own alignment is.
        var offsetX = 0f - textBounds.left
        var offsetY = 0f - fontMetrics.ascent

        val originalTextAlign = labelPaint.textAlign
        labelPaint.textAlign = Paint.Align.LEFT

        // The anchor fractions then pull the text back: an offset.x of 0.5 on a glyph 40 px wide
        // moves it 20 px left, centring it.
        if (offset.x != 0f || offset.y != 0f) {
            offsetX -= textBounds.width() * offset.x
            offsetY -= lineHeight * offset.y
        }

        val drawX = posX + offsetX
        val drawY = yPos + offsetY

        if (isHighlighted) {
            labelPaint.color = paint.color

            // The box spans the text plus padding on each side, from the text height above the
            // baseline to the padding below it.
            backgroundRect.set(
                drawX - paddingHorizontal,
                drawY - height - paddingVertical,
                drawX + width + paddingHorizontal,
                drawY + paddingVertical
            )

            // The box takes the axis label colour and the text on it takes the primary colour,
            // which reverses the plain look.
            c.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, labelPaint)

            labelPaint.color = highlightColor
            c.drawText(formattedLabel, drawX, drawY, labelPaint)
        } else {
            labelPaint.color = paint.color
            c.drawText(formattedLabel, drawX, drawY, labelPaint)
        }
        // Restores the alignment for the next label, since labelPaint is reused on every call.
        labelPaint.textAlign = originalTextAlign
    }

}
