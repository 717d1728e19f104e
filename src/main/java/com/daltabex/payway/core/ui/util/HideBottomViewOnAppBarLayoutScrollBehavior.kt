/*
 * Moves a FloatingActionButton down past the bottom edge as an AppBarLayout scrolls up inside a
 * CoordinatorLayout. Because the app bar is declared as a dependency, CoordinatorLayout calls
 * onDependentViewChanged each time the bar moves. That call turns the bar's offset, relative to
 * the action bar height, into the button's translation.
 */
package com.daltabex.payway.core.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.daltabex.payway.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

class HideBottomViewOnAppBarLayoutScrollBehavior : HideBottomViewOnScrollBehavior<FloatingActionButton> {

    /**
     * Set by the attribute constructor, or read from the child's theme on the first change when the
     * no-argument constructor is used.
     */
    private var actionBarHeight: Int = 0

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Reads actionBarSize from the theme. The result is 0 when it cannot be resolved, and
        // onDependentViewChanged then tries again.
        val style = context.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        actionBarHeight = style.getDimension(0, 0f).toInt()
        style.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        if (dependency is AppBarLayout && actionBarHeight == 0) {
            val style = child.context.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            actionBarHeight = style.getDimension(0, 0f).toInt()
            style.recycle()
        }
        // With a zero height the ratio below would divide by zero, so the button is left where it
        // is.
        if (dependency is AppBarLayout && actionBarHeight != 0) {
            val params = child.layoutParams as CoordinatorLayout.LayoutParams
            val margin = params.bottomMargin
            // dependency.y is zero or negative as the bar scrolls up. For example, with a height
            // of 56, a margin of 16, actionBarHeight 56 and y -28: -(72) * (-0.5) = 36px down. At
            // y -56 it moves down 72, which is fully out of view.
            child.translationY = -(child.height + margin) * (dependency.y / actionBarHeight)
        }
        // Only translation changes, not size or layout position, so false is returned.
        return false
    }

}
