/*
 * A layout container that inflates the confirm-order content, binds its child views into one
 * ConfirmOrderBinding, and makes texts shown through its switcher fade in. Binding happens while
 * the binding property initialises, before init, so init can already reach the switcher, and a
 * missing child view stops construction with an exception. Delivery images are handed on to the
 * nested order view, and RichContent is a parcelable holder for titles, subtitles, warning, button
 * text, order content and an icon.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import app.ui.binding.ConfirmOrderBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.google.android.material.textview.MaterialTextView
import kotlinx.parcelize.Parcelize
import views.ViewFinder

class PinContentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Initialised by viewBinding during construction; every child it holds comes from the layout
     * inflated there.
     */
    val binding: ConfirmOrderBinding = viewBinding()

    /** This view's start layout, filled by PinTransitionController before it is applied. */
    val constraintSetStart = ConstraintSet()
    private var collapsedConstraints: ConstraintSet? = null
    private var expandedConstraints: ConstraintSet? = null

    init {
        // The fade covers only incoming text: alpha goes from 0 to 1 over 300 ms each time the
        // switcher animates in a new child, and no out animation is set here.
        val animation = AlphaAnimation(0F, 1F).apply {
            duration = 300L
        }
        binding.switcher.inAnimation = animation
    }

    /**
     * Inflates without attaching, adds the root as a child of this view, then looks up each
     * required id in a fixed order.
     */
    private fun viewBinding(): ConfirmOrderBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pin_content, this, false)
        addView(view)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.confirmOrderView
        val confirmOrderView: ConfirmOrderView? = ViewFinder.findChildViewById(view, R.id.confirmOrderView)
        if (confirmOrderView != null) {
            // Before each lookup missingId moves to the id about to be searched, so a failing
            // lookup leaves its own id behind; if the first eight are found and txtSubtitle1 is
            // not, the exception names txtSubtitle1.
            missingId = R.id.dividerLeft
            // dividerLeft and dividerRight must exist but are only checked; neither is kept in the
            // binding.
            if (ViewFinder.findChildViewById<View>(view, R.id.dividerLeft) != null) {
                missingId = R.id.dividerRight
                if (ViewFinder.findChildViewById<View>(view, R.id.dividerRight) != null) {
                    missingId = R.id.flow
                    val flow: Flow? = ViewFinder.findChildViewById(view, R.id.flow)
                    if (flow != null) {
                        missingId = R.id.groupSubtitle2
                        val groupSubtitle2: Group? = ViewFinder.findChildViewById(view, R.id.groupSubtitle2)
                        if (groupSubtitle2 != null) {
                            missingId = R.id.icon
                            val icon: AppCompatImageView? = ViewFinder.findChildViewById(view, R.id.icon)
                            if (icon != null) {
                                missingId = R.id.textSwitcher
                                val textSwitcher: TextSwitcher? = ViewFinder.findChildViewById(view, R.id.textSwitcher)
                                if (textSwitcher != null) {
                                    missingId = R.id.txtCollapsedTitle2
                                    val txtCollapsedTitle2: MaterialTextView? =
                                        ViewFinder.findChildViewById(view, R.id.txtCollapsedTitle2)
                                    if (txtCollapsedTitle2 != null) {
                                        missingId = R.id.txtSubtitle1
                                        val txtSubtitle1: AutoHideTextView? =
                                            ViewFinder.findChildViewById(view, R.id.txtSubtitle1)
                                        if (txtSubtitle1 != null) {
                                            missingId = R.id.txtSubtitle2
                                            val txtSubtitle2: AutoHideTextView? =
                                                ViewFinder.findChildViewById(view, R.id.txtSubtitle2)
                                            if (txtSubtitle2 != null) {
                                                missingId = R.id.txtSubtitle3
                                                val txtSubtitle3: AutoHideTextView? =
                                                    ViewFinder.findChildViewById(view, R.id.txtSubtitle3)
                                                if (txtSubtitle3 != null) {
                                                    missingId = R.id.txtTitle1
                                                    val txtTitle1: AutoHideTextView? =
                                                        ViewFinder.findChildViewById(view, R.id.txtTitle1)
                                                    if (txtTitle1 != null) {
                                                        missingId = R.id.txtTitle2
                                                        val txtTitle2: AutoHideTextView? =
                                                            ViewFinder.findChildViewById(view, R.id.txtTitle2)
                                                        if (txtTitle2 != null) {
                                                            missingId = R.id.viewWarning
                                                            val viewWarning: WarningView? =
                                                                ViewFinder.findChildViewById(view, R.id.viewWarning)
                                                            if (viewWarning != null) {
                                                                // Thirteen arguments: the root, cast to
                                                                // ConstraintLayout, plus twelve of the fourteen
                                                                // looked-up views; the cast throws
                                                                // ClassCastException if the layout root has another
                                                                // type.
                                                                return ConfirmOrderBinding(
                                                                    view as ConstraintLayout,
                                                                    confirmOrderView,
                                                                    flow,
                                                                    groupSubtitle2,
                                                                    icon,
                                                                    textSwitcher,
                                                                    txtCollapsedTitle2,
                                                                    txtSubtitle1,
                                                                    txtSubtitle2,
                                                                    txtSubtitle3,
                                                                    txtTitle1,
                                                                    txtTitle2,
                                                                    viewWarning
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and it always throws, so construction never
        // ends with a partial binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null image is ignored, so this call leaves the order view untouched.
     */
    fun setDeliveryImage(image: Bitmap?) {
        if (image != null) {
            binding.confirmOrder.setDeliveryImage(image)
        }
    }

    /**
     * Parcelize generates the Parcelable code from the constructor, so all nine properties are
     * written to and read from the Parcel; each is mutable with a default, so an empty instance
     * can be filled step by step, and icon is -1 when not given.
     */
    @Parcelize
    data class RichContent(
        var subtitle1: CharSequence? = null,
        var title1: CharSequence? = null,
        var subtitle2: CharSequence? = null,
        var subtitle3: CharSequence? = null,
        var title2: CharSequence? = null,
        var warningText: CharSequence? = null,
        var buttonText: CharSequence? = null,
        var confirmOrderRichContent: ConfirmOrderView.ConfirmOrderRichContent? = null,
        var icon: Int = -1
    ) : Parcelable
}
