/*
 * Bridges BottomSheetBehavior callbacks to a BaseBottomSheetWrapper, passing each state change on
 * unchanged; slide offsets are discarded, so the wrapper never sees drag progress.
 */
package app.ui.listeners

import android.view.View
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 将底部表单的状态变化转发给包装器.
 */
class BottomSheetWrapperCallback(private val wrapper: BaseBottomSheetWrapper<*>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        wrapper.onStateChanged(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

}
