/*
 * Shows one payment category row that holds a PaymentMethodView of method logos, plus two child
 * views whose visibility setSelectable swaps. The layout is inflated once at construction, and the
 * method list is handed straight to the embedded PaymentMethodView. Clicks set on this view are
 * attached to the inflated root instead.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.merchant.model.PaymentMethod
import app.ui.binding.PaymentMethodBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView

class PaymentCategoryView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Initialized at construction, so the layout exists before any setter runs.
     */
    private val binding: PaymentMethodBinding = getViewBinding()

    /**
     * Requires six children, checked in order, but keeps only the root, iconArrow, overlay and
     * paymentMethodItems in the binding. Divider, paymentMethodLabel and spaceEnd are only checked
     * for presence. For example, if divider and iconArrow exist but overlay does not, missingId
     * ends as R.id.overlay and the exception names that resource.
     */
    private fun getViewBinding(): PaymentMethodBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_payment_category, this, false)
        addView(view)
        var missingId = R.id.divider
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            missingId = R.id.iconArrow
            val arrowIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconArrow)
            if (arrowIcon != null) {
                missingId = R.id.overlay
                val overlay = ViewBindings.findChildViewById<View>(view, R.id.overlay)
                if (overlay != null) {
                    missingId = R.id.paymentMethodItems
                    val paymentMethodItems = ViewBindings.findChildViewById<PaymentMethodView>(view, R.id.paymentMethodItems)
                    if (paymentMethodItems != null) {
                        missingId = R.id.paymentMethodLabel
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.paymentMethodLabel) != null) {
                            missingId = R.id.spaceEnd
                            if (ViewBindings.findChildViewById<Space>(view, R.id.spaceEnd) != null) {
                                return PaymentMethodBinding(view as ConstraintLayout, arrowIcon, overlay, paymentMethodItems)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The listener goes on binding.rootView, not on this ConstraintLayout, so the inflated child
     * receives the clicks; passing null clears it there.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.rootView.setOnClickListener(listener)
    }

    fun setPaymentMethods(paymentMethods: List<PaymentMethod>) {
        binding.paymentMethodView.setPaymentMethods(paymentMethods)
    }

    /**
     * The two views are always in opposite states: selectable shows logoImage and hides
     * separatorView, and non-selectable does the reverse. Hiding is never animated.
     */
    fun setSelectable(isSelectable: Boolean) {
        if (isSelectable) {
            binding.separatorView.hideWithFade(animate = false)
            binding.logoImage.fadeIn()
        } else {
            binding.separatorView.fadeIn()
            binding.logoImage.hideWithFade(animate = false)
        }
    }
}
