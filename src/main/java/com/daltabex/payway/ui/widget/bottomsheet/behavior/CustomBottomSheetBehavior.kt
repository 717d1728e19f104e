/*
 * BottomSheetBehavior whose dragging can be switched off at runtime: when draggable is false, the
 * sheet stops intercepting touches.
 */
package com.daltabex.payway.ui.widget.bottomsheet.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Mutable and read on each intercepted event, so BaseBottomSheet.setDraggable takes effect on
     * the next touch.
     */
    @JvmField
    var draggable: Boolean = true

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!draggable) false else super.onInterceptTouchEvent(parent, child, event)
    }
}
