/*
 * Shows a bar chart tooltip with the selected entry's amount in the given currency and a date
 * built from that entry. On each refresh, the root layout is resized so it reaches the bar's edge.
 * A cloned constraint set then moves the vertical line and the dot so they line up with the bar,
 * and getOffset places the marker relative to the touched point.
 */
package app.chart.marker

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.util.formatCurrencySymbol
import com.daltabex.payway.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import locale.Language
import androidx.constraintlayout.widget.ConstraintSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class BriteLorMarkerView(var date: Long, context: Context, var currency: String) : MarkerView(context, R.layout.view_chart_marker) {

    private val amountText = findViewById<TextView>(R.id.txtAmount)
    private val dateText = findViewById<TextView>(R.id.txtDate)
    private val dotHighlight = findViewById<ImageView>(R.id.imgDotHighlight)
    private val rootLayout = findViewById<ConstraintLayout>(R.id.rootLayout)

    /**
     * Copy of the layout's starting constraints; every refresh edits the line and dot biases on it
     * and applies it again.
     */
    private val constraintSet = ConstraintSet().apply { clone(rootLayout) }
    /**
     * Buffer reused for each refresh, which getBarBounds fills with the bar's pixel rectangle.
     */
    private val highlightRect = RectF()

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val amount = e.y.toDouble().formatCurrencySymbol(currency, true)
        amountText.text = amount

        val day = e.x.toInt()
        // Keeps the month and year of date and swaps in the entry's x as the day; a lenient
        // Calendar rolls day 31 of a 30-day month into the next month.
        val dateMillis = Calendar.getInstance().apply {
            timeInMillis = date
            set(Calendar.DAY_OF_MONTH, day)
        }.timeInMillis

        // Khmer month names are formatted explicitly on API 28 and below
        val language = context.getString(R.string.app_current_language)
        dateText.text = if (language == Language.KHMER.value && Build.VERSION.SDK_INT <= 28) {
            SimpleDateFormat("dd MMMM yyyy", Locale(language)).format(Date(dateMillis))
        } else {
            DateFormat.getMediumDateFormat(context).format(dateMillis)
        }

        val offset = dotHighlight.height / 2

        with(getChartView() as BarChart) {
            getBarBounds(e as BarEntry, highlightRect)

            rootLayout.updateLayoutParams {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                // A bar at or above zero reaches down to its bottom edge, and a negative bar to
                // its top edge; half the dot's height is added below that edge.
                height = (if (e.y >= 0f) highlightRect.bottom else highlightRect.top).toInt() + offset
            }

            setHighlightOffset(e)
        }

        super.refreshContent(e, highlight)
    }

    private fun setHighlightOffset(e: Entry) {
        val chart = getChartView() as BarChart
        val highlightRect = highlightRect
        chart.getBarBounds(e as BarEntry, highlightRect)

        val pointValues = chart.getPosition(e, YAxis.AxisDependency.LEFT)

        // Measures with no limits to get the marker's natural width before it is laid out.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val w = measuredWidth

        // For bars at or above zero this equals top/bottom, which puts the dot at the bar's top:
        // top 300 and bottom 500 give 1 - 200/500 = 0.6. Negative bars pin the dot to the bottom.
        val dotOffsetBiasVertical = if (e.y >= 0) 1f - ((highlightRect.height()) / highlightRect.bottom) else 1f
        val layoutWidth = chart.width
        val maxMarkerOffset = layoutWidth - w / 2
        // Keep the marker inside the chart near its left and right edges
        val verticalLinePosition = when {
            // Near the left edge the line follows the touch point: w 200 and x 50 give a bias of
            // 0.25.
            pointValues.x < (w / 2).toFloat() -> {
                pointValues.x / w
            }

            // Near the right edge: chart width 1000, w 200 and x 950 give 1 - 50/200 = 0.75.
            maxMarkerOffset < pointValues.x -> {
                1f - ((layoutWidth - pointValues.x) / w)
            }

            else -> {
                0.5f
            }
        }

        constraintSet.getConstraint(R.id.vertLineHighlight).layout.horizontalBias = verticalLinePosition
        constraintSet.getConstraint(R.id.imgDotHighlight).layout.verticalBias = dotOffsetBiasVertical
        constraintSet.applyTo(rootLayout)
        // getPosition hands out a pooled point, which is returned to the pool once its coordinates
        // have been read.
        MPPointF.recycleInstance(pointValues)
    }

    /**
     * Centres the marker horizontally on the point and lifts it by the full chart height; each
     * call builds a new point.
     */
    override fun getOffset(): MPPointF {
        val height = getChartView().height
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
