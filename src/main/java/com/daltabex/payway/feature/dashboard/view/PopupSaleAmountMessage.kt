/*
 * A popup that shows a sale amount message and places its arrow under a chosen anchor view. The
 * content layout is inflated once in init with fixed side padding, and that padding is stored
 * because alignArrowTo uses it to offset the arrow. Callers size the popup through applyStyle and
 * then line up the arrow with alignArrowTo.
 */
package com.daltabex.payway.feature.dashboard.view

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BasePopupWindow
import com.daltabex.payway.databinding.ViewPopupSaleAmountBinding
import app.ui2.getDimenPixels

class PopupSaleAmountMessage(context: Context, lifecycleOwner: Lifecycle) : BasePopupWindow(context, lifecycleOwner) {
    val binding: ViewPopupSaleAmountBinding
    /**
     * Set once in init from the space_30dp dimension; it is used both as the content's side
     * padding and in the arrow offset.
     */
    private var horizontalPadding: Int = 0

    init {
        // Inflated with no parent because the popup window, not a view tree, hosts this content.
        binding = LayoutInflater.from(context).inflate(R.layout.view_popup_sale_amount, null, false).also {
            horizontalPadding = context.getDimenPixels(R.dimen.space_30dp).also { padding ->
                it.setPadding(padding, 0, padding, 0)
            }
        }.let {
            ViewPopupSaleAmountBinding.bind(it)
        }
        popupWindow.apply {
            contentView = binding.root
        }
    }

    /** The margin the popup keeps from the window's edges when it is sized. */
    val style: Int
        get() = horizontalPadding

    /** Sizes the popup to its current text, keeping [horizontalMargin] from the window's edges. */
    fun applyStyle(horizontalMargin: Int) = updateSize(horizontalMargin)

    /**
     * The arrow's x is the anchor's visible center on screen minus the popup content's screen x,
     * shifted left by half the side padding. For example, a center of 500, content at x 40 and
     * padding 60 give 500 - 40 - 30 = 430. The popup must already be laid out on screen for the
     * location read to be meaningful.
     */
    fun alignArrowTo(v: View, iconArrow: View) {
        Rect().apply {
            v.getGlobalVisibleRect(this)
        }.exactCenterX().also {
            IntArray(2).also { location ->
                binding.root.getLocationOnScreen(location)
            }.also { array ->
                iconArrow.x = it - array[0] - horizontalPadding / 2
            }
        }
    }
}
