/*
 * Wraps a bottom sheet that asks the user to check an amount, passing taps on its negative and
 * positive buttons to the Listener as cancel and confirm. The constructor sets the title and
 * content background, wires the buttons, and leaves the sheet hidden and not draggable; dismiss
 * hides it again.
 */
package com.daltabex.payway.core.ui.scanner.qr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.ButtonsSheetBinding

class VelteMexPaymentConfirmationBottomSheet(
    root: CoordinatorLayout,
    lifecycle: Lifecycle,
    @JvmField val listener: Listener,
) : BaseBottomSheetWrapper<ButtonsSheetBinding>(root, lifecycle) {

    init {
        setTitle(context.getText(R.string.title_offline_qr_check_amount))

        viewBinding.contentBinding.root.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_radius_corner_offline_qr_payment_confirmation
        )
        viewBinding.negativeButton.setOnClickListener { listener.onCancel() }
        viewBinding.positiveButton.setOnClickListener { listener.onConfirm() }
        // A null listener still makes the view clickable in Android, so taps on the separator are
        // consumed instead of reaching views beneath.
        binding.separatorView.setOnClickListener(null)

        // Hideable must be true before STATE_HIDDEN is set, so the sheet starts off-screen, and
        // with dragging off only code changes its state.
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.setHideable(false)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup) =
        ButtonsSheetBinding.inflate(inflater, root)

    /** Closes the sheet; it is hideable, so it hides rather than collapses. */
    fun dismiss() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    interface Listener {
        fun onCancel()
        fun onConfirm()

        /** The sheet was closed without a choice. */
        fun onDismiss()
    }
}
