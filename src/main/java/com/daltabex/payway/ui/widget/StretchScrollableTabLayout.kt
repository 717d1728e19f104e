package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import logging.ErrorReporter
import java.lang.reflect.Field

class StretchScrollableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    fun stretchTabsToContent() {
        // Cap the tab width to the widest tab's measured content plus its tab view's horizontal padding
        var maxTabWidth = 0
        for (i in 0 until tabCount) {
            getTabAt(i)?.run {
                val textView = (customView ?: view)!!
                // Unspecified measure specs give the natural content width. For example, 120 px of
                // content plus 12 px start and 12 px end padding caps the width at 144.
                textView.measure(0, 0)
                val tabContentSize = textView.measuredWidth
                // A TabLayout holds its tab views in a single strip child, indexed the same as the
                // tabs.
                val tabLayout = getChildAt(0) as ViewGroup
                val tabView = tabLayout.getChildAt(i)
                maxTabWidth = maxOf(maxTabWidth, tabContentSize + tabView.paddingStart + tabView.paddingEnd)
            }
        }
        if (tabCount > 0) setTabMaxWidth(maxTabWidth)
    }

    /**
     * Sets the maximum tab width of the [TabLayout] by writing its private field
     * through Java Reflection. Failures are reported instead of thrown.
     */
    private fun setTabMaxWidth(width: Int) {
        // Reflection failures are reported, and the tabs keep their current maximum width.
        runCatching {
            val field: Field = TabLayout::class.java.getDeclaredField("N")
            field.isAccessible = true
            field.set(this, width)
        }.onFailure { ErrorReporter.report(it) }
    }
}
