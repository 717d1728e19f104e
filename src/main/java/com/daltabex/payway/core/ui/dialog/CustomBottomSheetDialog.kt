package com.daltabex.payway.core.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog that a fragment can hide without dismissing: while showable is false,
 * show() (also the one the fragment's onStart makes) leaves it hidden. expanded picks the state
 * the sheet opens in.
 */
class CustomBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    var showable: Boolean = true

    var expanded: Boolean = false

    override fun show() {
        if (!showable) return
        behavior.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        super.show()
    }
}
