/*
 * Lets a CoordinatorLayout sit inside another nested-scrolling parent by acting as a nested
 * scrolling child as well as a parent. Each nested scroll event from a descendant is handled by
 * the CoordinatorLayout superclass, which runs its behaviors. It is also forwarded through a
 * NestedScrollingChildHelper to this view's own parent; the seven-argument onNestedScroll forwards
 * first and the other overloads forward after super. Pre-scroll amounts consumed on both sides are
 * added together and returned to the descendant, and child-side scrolling is switched on at
 * construction.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

class NestedCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(
    context,
    attrs,
), NestedScrollingChild {

    /**
     * Holds the link to the outer parent, and every child-side method here delegates to it.
     */
    private val nestedScrollHelper = NestedScrollingChildHelper(this)

    /**
     * Runs after nestedScrollHelper exists, which the overridden setter needs. The helper starts
     * disabled and will not dispatch anything until this is set.
     */
    init {
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean)
        = nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float)
        = nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    /**
     * Always dispatches as a touch scroll, so the typed onNestedPreScroll calls the helper
     * directly to keep non-touch scrolls as non-touch.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?)
        = nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?)
        = nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun hasNestedScrollingParent()
        = nestedScrollHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)

    override fun isNestedScrollingEnabled()
        = nestedScrollHelper.isNestedScrollingEnabled

    /**
     * Reports to the outer parent before the behaviors see the scroll. Passing null as the
     * consumed array means the parent's consumption is not added to consumed here.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, null)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
    }

    /**
     * The outer parent is asked to start even when no behavior accepted. True from either side
     * keeps the descendant sending events for this gesture.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val started = super.onStartNestedScroll(child, target, axes, type)
        return nestedScrollHelper.startNestedScroll(axes, type) || started
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        nestedScrollHelper.stopNestedScroll(type)
    }

    /**
     * The superclass result is ignored, so whether the fling counts as handled depends only on the
     * outer parent.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val handled = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || handled
    }

    /**
     * Behaviors and the outer parent are each offered the same full dx and dy, and their amounts
     * are added. For example, with dy = 30, if behaviors consume 10 and the parent consumes 15,
     * consumed[1] becomes 25.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val parentConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsumed)

        val thisConsumed = intArrayOf(0, 0)
        dispatchNestedPreScroll(dx, dy, thisConsumed, null)

        consumed[0] = parentConsumed[0] + thisConsumed[0]
        consumed[1] = parentConsumed[1] + thisConsumed[1]
    }

    /**
     * Sums consumption the same way as the untyped version, but forwards the given type so
     * non-touch scrolls reach the outer parent as non-touch.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val parentConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsumed, type)

        val thisConsumed = intArrayOf(0, 0)
        nestedScrollHelper.dispatchNestedPreScroll(dx, dy, thisConsumed, null, type)

        consumed[0] = parentConsumed[0] + thisConsumed[0]
        consumed[1] = parentConsumed[1] + thisConsumed[1]
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    /**
     * This legacy entry point routes to the typed overload as a touch scroll, which already starts
     * the helper. The second start returns true at once if a parent was already found.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val started = onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)
        return startNestedScroll(axes) || started
    }

    /**
     * Both calls end the touch-type scroll: one through the typed overload, which also stops the
     * behaviors, and one directly on the helper.
     */
    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)
        stopNestedScroll()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int)
        = nestedScrollHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)

    override fun stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }
}
