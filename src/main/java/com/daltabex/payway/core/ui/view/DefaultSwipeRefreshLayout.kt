/*
 * A SwipeRefreshLayout with a primary-color spinner. canSwipe turns off the pull-to-refresh that
 * nested scrolling from a child would trigger.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daltabex.payway.R

class DefaultSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setColorSchemeResources(R.color.colorPrimary)
    }

    var canSwipe: Boolean = true

    /**
     * While canSwipe is false, nested scroll events are not passed on, so overscroll from a child
     * does not pull the spinner.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (canSwipe) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        }
    }
}
