/*
 * Turns a library bar chart into a single-series chart of white rounded bars, with a hidden left
 * axis and dashed grid lines plus currency labels on the right axis. The init block reads the
 * corner radius from XML attributes and installs RoundedBarRenderer. It also sets ChartMarkerView
 * as the x-axis renderer, which receives selection events from onValueSelected and
 * onNothingSelected. Callers fill the chart through animateData, which sets the marker, stores
 * yMin/yMax, rebuilds both axes through updateAxes and then loads and animates the data. reset
 * clears all of this back to an empty chart.
 */
package com.daltabex.payway.ui.widget.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.daltabex.payway.R
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import app.chart.marker.AxisValueFormatter
import app.chart.marker.BriteLorMarkerView
import app.chart.marker.ChartMarkerView
import app.chart.marker.CurrencyValueFormatter
import chart.geometry.ViewPortHandler
import kotlin.math.min

class BriteLorBarChart(
    context: Context,
    attrs: AttributeSet
) : BarChart(
    context,
    attrs
), OnChartValueSelectedListener {

    /**
     * updateAxes clamps this into 2..25 and forces exactly that many right-axis labels, spread
     * evenly from yMin to yMax.
     */
    private val labelCount = 6 //should be greater than 0

    /**
     * This is a fraction of one x unit, so with entries one unit apart a gap of 0.22 units is left
     * between bars.
     */
    private val barWidth = 0.78f //number from 0 to 1

    /**
     * Read by the marker and by CurrencyValueFormatter, so a change only shows after setMarkerView
     * or updateAxes runs again.
     */
    @JvmField
    var currency: String = "USD"

    /**
     * yMin and yMax are applied by updateAxes to both y axes. They are both 0 after reset.
     */
    var yMin: Float = 0f

    var yMax: Float = 0f

    private val axisTextSize = 10f

    private val gridLineWidth = 1f

    private val whiteColorInt by lazy {
        context.getColor(R.color.white)
    }

    /**
     * An alpha of 100 out of 255 makes the black grid lines about 39% opaque.
     */
    private val gridLineColorInt by lazy {
        ColorUtils.setAlphaComponent(
            context.getColor(R.color.black),
            100
        )
    }

    /**
     * An alpha of 120 makes the x-axis line about 47% opaque white.
     */
    private val xAxisLineColorInt by lazy {
        ColorUtils.setAlphaComponent(
            context.getColor(R.color.white),
            120
        )
    }

    private val robotoMediumTypeface by lazy { Typeface.create("sans-serif-medium", Typeface.NORMAL) }

    /**
     * Assigned at the end of init. Selection callbacks and reset use it, so it is ready before any
     * of them can run.
     */
    private lateinit var dayXAxisRenderer : ChartMarkerView

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.BriteLorBarChart, 0, 0)
        val radius = ta.getDimensionPixelSize(
            R.styleable.BriteLorBarChart_corner_radius,
            0
        )
        // Replaces the default renderer before any drawing. The radius is in pixels, and the
        // default of 0 gives square corners.
        renderer = RoundedBarRenderer(
            this,
            animator,
            viewPortHandler,
            radius
        )
        // The attribute array is recycled only after the radius has been read from it.
        ta.recycle()

        setPinchZoom(false)
        setDrawBarShadow(false)
        setDrawValueAboveBar(false)
        setTouchEnabled(true)
        isDoubleTapToZoomEnabled = false
        isAutoScaleMinMaxEnabled = true
        description.isEnabled = false
        legend.isEnabled = false

        //default set
        extraTopOffset = 44f
        extraRightOffset = 12f
        extraLeftOffset = 16f
        extraBottomOffset = 26f

        setDrawGridBackground(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        setScaleEnabled(false)

        //x-axis
        with(xAxis) {
            setDrawAxisLine(true)
            setDrawGridLines(false)
            setAvoidFirstLastClipping(true)
            typeface = robotoMediumTypeface
            textSize = axisTextSize
            textColor = whiteColorInt
            axisLineColor = xAxisLineColorInt
            axisLineWidth = this@BriteLorBarChart.gridLineWidth
            spaceMax = 4f
            spaceMin = 4f
            position = XAxis.XAxisPosition.BOTTOM

            // The x range is fixed at 0..32 below, whatever the data holds, so entries with x
            // beyond 32 fall outside the drawn area.
            labelCount = 8

            //axis range
            axisMinimum = 0f

            axisMaximum = 32f
            valueFormatter = AxisValueFormatter()
        }

        //y-axes
        updateAxes()

        // The chart listens to its own selections, so it can add haptic feedback and forward them
        // to the x-axis renderer.
        setOnChartValueSelectedListener(this)

        // Built after updateAxes and given the left-axis transformer, so label positions follow
        // the same scale as the bars.
        dayXAxisRenderer = ChartMarkerView(mViewPortHandler, mXAxis, mLeftAxisTransformer, this)
        setXAxisRenderer(dayXAxisRenderer)
    }

    /**
     * The first call creates the marker with the date and currency. Later calls reuse the existing
     * marker and only update those two values.
     */
    private fun setMarkerView(timeMillis: Long) {
        if (marker == null) {
            val mv = BriteLorMarkerView(timeMillis, context, currency)
            mv.chartView = this
            marker = mv
        } else (marker as BriteLorMarkerView).apply {
            currency = this@BriteLorBarChart.currency
            this.date = timeMillis
        }
    }

    override fun onNothingSelected() {
        dayXAxisRenderer.onNothingSelected()
    }

    override fun onValueSelected(
        entry: Entry,
        h: Highlight?
    ) {
        // Feedback and forwarding happen only for a non-null highlight. isHapticFeedbackEnabled
        // and performHapticFeedback resolve to the chart view, not to the Highlight.
        h?.apply {
            isHapticFeedbackEnabled = true
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            dayXAxisRenderer.onValueSelected(entry, h)
        }
    }

    /**
     * Replaces any previous data with a single white data set built from entries. reset passes an
     * empty list here.
     */
    fun applyData(entries: ArrayList<BarEntry>) {
        val dataSets: IBarDataSet

        // create a data set
        val set = BarDataSet(entries).apply {
            setDrawBarShadow(false)
            setDrawValues(false)
            setDrawValueAboveBar(true)
            color = whiteColorInt
            barShadowColor = Color.TRANSPARENT
        }
        dataSets = set

        // create a data object with the data sets
        val data = BarData(dataSets)
        setData(data)
        // Set after setData, so the width applies to the BarData object that was just installed.
        barData.barWidth = barWidth
    }

    /**
     * The position is an index into the first data set, and -1 means no highlight. For example,
     * position 3 highlights the entry at index 3 using its own x and y.
     */
    fun setHighlightValue(position: Int) {
        if (barData != null && position != -1) {
            val entry = barData.getDataSetByIndex(0).getEntryForIndex(position) as BarEntry
            val highlight = Highlight(entry.x, entry.y, 0)
            if (data.dataSetCount <= 0) {
                // The false argument suppresses the selection listener, so onValueSelected, its
                // haptic tap and the forwarding to the renderer do not run here.
                highlightValue(null, false)
            } else {
                highlightValue(highlight, false)
            }
        }
    }

    fun setOnChartGestureListener(onTouchEvent: (Boolean) -> Unit) {
        onChartGestureListener = ChartGestureListener(onTouchEvent)
    }

    /**
     * The highlight is cleared without a callback, so the renderer's highlighted entry is also
     * cleared directly. The range is then zeroed, the axes rebuilt, and empty data loaded with
     * blank no-data text so nothing is drawn.
     */
    fun reset() {
        with(this) {
            highlightValue(null, false)
            dayXAxisRenderer.highlightedEntry = null
            yMin = 0f
            yMax = 0f
            updateAxes()
            setNoDataText("")
            applyData(ArrayList())
            invalidate()
        }
    }

    /**
     * The order matters: yMin and yMax must be stored before updateAxes reads them, and the axes
     * are set before the data arrives. animateXY runs 1000 ms on each axis, and its phaseY makes
     * RoundedBarRenderer grow the bars from zero.
     */
    fun animateData(timeMillis: Long, yMinValue: Float, yMaxValue: Float, barEntries: ArrayList<BarEntry>) {
        setMarkerView(timeMillis)
        yMin = yMinValue
        yMax = yMaxValue
        updateAxes()
        applyData(barEntries)
        animateXY(
            1000,
            1000,
            Easing.Linear
        )
        invalidate()
    }

    /**
     * This must be called after yMin, yMax or currency change. Each call rebuilds the currency
     * formatter.
     */
    fun updateAxes() {
        //y-axis

        val leftAxis = axisLeft

        // The left axis is hidden, but its range still sets the bar heights, from yMin to yMax. The
        // labels on the right span the same range, so the two scales match.
        leftAxis.apply {
            isEnabled = false
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            axisMinimum = yMin

            axisMaximum = yMax
        }

        axisRight.apply {
            setDrawAxisLine(false)
            setDrawGridLines(true)
            setDrawLabels(true)
            typeface = robotoMediumTypeface
            // The label text size is clamped into 6..24, so the current 10 stays unchanged.
            textSize = if (axisTextSize > 24) {
                24f
            } else {
                axisTextSize
            }.let {
                if (it < 6f) {
                    6f
                } else {
                    it
                }
            }
            textColor = whiteColorInt
            granularity = 1f
            isGranularityEnabled = true
            // With forcing on, yMin 0, yMax 500 and 6 labels, the labels fall at 0, 100, 200, 300,
            // 400 and 500.
            setLabelCount(
                if (this@BriteLorBarChart.labelCount <= 25) {
                    this@BriteLorBarChart.labelCount
                } else {
                    25
                }.let {
                    if (it < 2) {
                        2
                    } else {
                        it
                    }
                },
                true
            )

            // This is the same range as the hidden left axis, so the grid lines line up with the
            // bar heights.
            axisMinimum = yMin

            axisMaximum = yMax

            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            gridLineWidth = this@BriteLorBarChart.gridLineWidth
            gridColor = gridLineColorInt
            // The dash pattern is 16 pixels drawn, then 16 pixels skipped.
            setGridDashedLine(DashPathEffect(floatArrayOf(16f, 16f), 0f))
            valueFormatter =
                CurrencyValueFormatter(currency)
        }
    }

    /**
     * Draws bars, shadows and highlights as rounded rectangles whose corner radius is cornerRadius
     * pixels on all four corners.
     */
    inner class RoundedBarRenderer(
        chart: BarDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler,
        private val cornerRadius: Int
    ) : BarChartRenderer(chart, animator, viewPortHandler) {

        /**
         * A single rectangle is reused for every shadow bar, so no object is allocated per bar
         * during drawing.
         */
        private val barRect = RectF()

        override fun drawHighlighted(
            c: Canvas,
            indices: Array<Highlight>
        ) {
            val barData = mChart.getBarData()
            for (high in indices) {
                val set = barData.getDataSetByIndex(high.dataSetIndex)
                if (set == null || !set.isHighlightEnabled()) continue
                val e = set.getEntryForXValue(high.x, high.y)
                // Skips entries whose x lies outside the visible x range.
                if (!isInBoundsX(
                        e,
                        set
                    )
                ) continue
                val trans: Transformer = mChart.getTransformer(set.axisDependency)
                mHighlightPaint.color = set.highLightColor
                mHighlightPaint.alpha = set.highLightAlpha
                val y1 = e.y
                val y2 = 0f
                // Builds the highlight rectangle from the baseline 0 up to the entry's y, half a
                // bar width on each side, and converts it to pixels in mBarRect.
                prepareBarHighlight(
                    e.x,
                    y1,
                    y2,
                    barData.barWidth / 2f,
                    trans
                )
                // Records the rectangle's position on the highlight so other components can place
                // themselves against it.
                setHighlightDrawRect(high, mBarRect)
                val radius = cornerRadius.toFloat()
                c.drawRoundRect(
                    mBarRect,
                    radius,
                    radius,
                    mHighlightPaint
                )
            }
        }

        override fun drawDataSet(
            c: Canvas,
            dataSet: IBarDataSet,
            index: Int
        ) {
            val trans =
                mChart.getTransformer(dataSet.axisDependency)
            mBarBorderPaint.color = dataSet.barBorderColor
            mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
            dataSet.barBorderWidth

            val phaseY = mAnimator.phaseY
            val isSingleColor = dataSet.getColors().size == 1
            val radius = cornerRadius.toFloat()
            // Shadows are turned off in init, so this branch runs only if they are enabled again
            // later.
            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.color = dataSet.barShadowColor
                val barWidth = mChart.barData.barWidth
                val barWidthHalf = barWidth / 2.0f
                var x: Float
                var i = 0
                // Only the bars revealed by the animation get shadows. For example, with phaseY
                // 0.5 and 7 entries, ceil(3.5) gives 4 shadows.
                val count =
                    min(
                        Math.ceil((
                                phaseY * dataSet.entryCount).toDouble(
                                )
                        ).toInt(),
                        dataSet.entryCount
                    )
                while (i < count) {
                    val e = dataSet.getEntryForIndex(i)
                    x = e.x
                    barRect.left = x - barWidthHalf
                    barRect.right = x + barWidthHalf
                    trans.rectValueToPixel(barRect)
                    // Bars ending left of the viewport are skipped. The loop stops at the first
                    // bar that starts right of it.
                    if (!mViewPortHandler.isInBoundsLeft(barRect.right)) {
                        i++
                        continue
                    }
                    if (!mViewPortHandler.isInBoundsRight(barRect.left)) break
                    barRect.top = mViewPortHandler.contentRect.top
                    barRect.bottom =
                        mViewPortHandler.contentRect.bottom
                    c.drawRoundRect(
                        barRect,
                        radius,
                        radius,
                        mShadowPaint
                    )
                    i++
                }
            }
            // The buffer holds 4 floats per bar: left, top, right and bottom. setPhases(1, phaseY)
            // scales only the heights, which makes the bars grow during the animation.
            val buffer = mBarBuffers[index]
            buffer.setPhases(1f, phaseY)
            buffer.setInverted(
                mChart.isInverted(dataSet.axisDependency)
            )
            buffer.setBarWidth(mChart.barData.barWidth)
            buffer.feed(dataSet)
            // Converts the buffer's value coordinates to pixels in place.
            trans.pointValuesToPixel(buffer.buffer)
            if (isSingleColor) {
                mRenderPaint.color = dataSet.color
            }
            var j = 0
            val size = buffer.size()
            while (j < size) {
                // Index j+2 is the bar's right edge and index j its left edge, so these checks
                // match the shadow loop.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer.get(j + 2))) {
                    j += 4
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer.get(j))) break
                if (!isSingleColor) {
                    // j/4 is the bar index, so j equal to 8 takes the color of bar 2.
                    mRenderPaint.color = dataSet.getColor(j / 4)
                }
                dataSet.gradientColor
                dataSet.gradientColors
                // Draws each bar with the same radius on all four corners, including the bottom
                // ones.
                c.drawRoundRect(
                    buffer.buffer.get(j),
                    buffer.buffer.get(j + 1),
                    buffer.buffer.get(j + 2),
                    buffer.buffer.get(j + 3),
                    radius,
                    radius,
                    mRenderPaint
                )
                j += 4
            }
        }
    }
}
