package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.daltabex.payway.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class NestedSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    /**
     * Minimum movement in pixels, scaled for display density, before a move counts as a drag in
     * either axis.
     */
    private val touchSlop: Int = ViewConfiguration.get(getContext()).scaledTouchSlop
    private var touchStartX: Float = 0f
    private var touchStartY: Float = 0f
    private var isVerticalDrag = false
    /**
     * Both locks persist across moves of one gesture and are reset on DOWN, UP or CANCEL.
     */
    private var isInterceptingSwipe = false
    var canSwipe = true

    init {
        setColorSchemeResources(R.color.colorPrimary)
    }
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y
                isInterceptingSwipe = false
                isVerticalDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - touchStartX)
                val dy = abs(event.y - touchStartY)

                val isHorizontalDrag = dx > touchSlop
                val isVerticalDrag = dy > touchSlop

                // The vertical lock is taken only if horizontal interception has not already
                // started.
                if (!isInterceptingSwipe && isVerticalDrag) {
                    this.isVerticalDrag = true
                }

                // Allow SwipeRefreshLayout to intercept only if no horizontal drag detected
                // and we haven't locked into horizontal dragging.
                if ((isHorizontalDrag || isInterceptingSwipe) && !this.isVerticalDrag) {
                    // Example with a slop of 8: a move with dx 10 and dy 3 locks horizontal, and
                    // later moves return false even if dy reaches 20, until the gesture ends.
                    isInterceptingSwipe = true

                    // Don't intercept — let horizontal scroll proceed!
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isInterceptingSwipe = false
                isVerticalDrag = false
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    // Nested scrolls reach the refresh layout only while swiping is allowed and no horizontal drag is locked.
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Skipping super means the parent class never sees this nested-scroll step, including any
        // unconsumed dy.
        if (!isInterceptingSwipe && canSwipe) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        }
    }
}
