/*
 * Builds a snapping wheel picker on top of RecyclerView. Half-height padding lets every row reach
 * the centre, and LinearSnapHelper settles the nearest row there. An idle-scroll listener calls
 * notifySelected, which reports the centred row and refreshes the styling listener. Taps come in
 * through ScrollPickerAdapter's listener and become a smooth scroll, which ends in the same idle
 * report.
 */
package com.daltabex.payway.feature.management.outlet.fragment.scrollpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemClickListener

/**
 * A vertical wheel of rows that snaps one row to its centre. The centred row is the selection:
 * [selectedListener] hears of it whenever scrolling stops, and a tapped row is scrolled to the
 * centre. [scrollListener] styles the rows while they move.
 */
class ScrollPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val snapHelper = LinearSnapHelper()

    var selectedListener: ItemClickListener? = null

    var scrollListener: OnScrollListener? = null
        set(value) {
            field?.let { removeOnScrollListener(it) }
            field = value
            value?.let { addOnScrollListener(it) }
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Rows scroll through the padding, so the first and last rows can reach the centre.
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifySelected()
            }
        })
    }

    /**
     * Only a ScrollPickerAdapter gets tap handling; any other adapter is shown without it.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        (adapter as? ScrollPickerAdapter)?.listener = object : ScrollPickerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position != NO_POSITION) smoothScrollToCenter(view)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a height of 300 gives 150 above and 150 below, enough room to bring the first
        // and last rows to the centre line.
        setPadding(paddingLeft, h / 2, paddingRight, h / 2)
    }

    /** Puts the row at [position] in the centre and reports it as selected. */
    fun setupAt(position: Int) {
        // Posted so that rows are laid out first; rowHeight is 0 when there is no child yet. The
        // offset puts the row's top half a row above the padding edge, which is the centre: a
        // 60-pixel row starts 30 above it and is centred. The inner post reports once that scroll
        // is laid out.
        post {
            val rowHeight = getChildAt(0)?.height ?: 0
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, -rowHeight / 2)
            post { notifySelected() }
        }
    }

    private fun smoothScrollToCenter(view: View) {
        val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager!!, view) ?: return
        // A row that is already centred gives dy 0; no scroll would start and no idle event would
        // follow, so the selection is reported directly.
        if (distance[1] == 0) notifySelected() else smoothScrollBy(distance[0], distance[1])
    }

    private fun notifySelected() {
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(view)
        if (position != NO_POSITION) selectedListener?.onItemClick(view, position)
        scrollListener?.onScrolled(this, 0, 0)
    }
}
