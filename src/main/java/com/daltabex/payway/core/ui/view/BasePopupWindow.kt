/*
 * Owns a PopupWindow that is built on first use. It wraps its content, has a transparent
 * background, takes focus and closes on outside touches. The window is dismissed when the given
 * lifecycle is destroyed. Subclasses must set the popup's contentView before calling updateSize,
 * which reads it.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.daltabex.payway.R
import app.ui2.getDimenPixels
import app.ui2.getWindowWidth

abstract class BasePopupWindow(@JvmField val context: Context, lifecycle: Lifecycle) : LifecycleEventObserver {

    val popupWindow: PopupWindow by lazy {
        PopupWindow(context).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setTouchable(true)
            setFocusable(true)
            setOutsideTouchable(true)
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    fun updateSize(horizontalMargin: Int) {
        // Measures the content at its natural size, with no limits.
        popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Content wider than the window is narrowed by the margin on each side and given extra
        // height. For example, with a width of 1200, a window of 1080 and a margin of 24, the
        // width becomes 1032 and the height becomes the measured height plus space_16dp.
        if (popupWindow.contentView.getMeasuredWidth() > context.getWindowWidth()) {
            popupWindow.setWidth(context.getWindowWidth() - (horizontalMargin * 2))
            popupWindow.setHeight(popupWindow.contentView.getMeasuredHeight() + context.getDimenPixels(R.dimen.space_16dp))
        } else {
            popupWindow.setWidth(popupWindow.contentView.getMeasuredWidth())
            popupWindow.setHeight(popupWindow.contentView.getMeasuredHeight())
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The dismiss listener is cleared first, so dismissing during destruction does not
            // trigger it.
            popupWindow.setOnDismissListener(null)
            popupWindow.dismiss()
        }
    }

    /** Sets the popup window's width in pixels (for example the screen width less a margin). */
    fun setWidth(width: Int) {
        popupWindow.width = width
    }
}
