/*
 * A focusable input-style box that shows either a placeholder text or a group of payment type
 * chips, and turns the chip selection into a JSON id list for filtering. Construction inflates and
 * binds the layout first, then the init block gives the box its unfocused look, and each focus
 * change swaps the container background and title colour between two states. Every touch goes to a
 * gesture detector and then to the normal ConstraintLayout handling, while a listener given to
 * setOnClickListener is only stored in clickListener until the view is detached. Callers fill
 * paymentMethods and the chip group, then call updateContentVisibility or refreshState so the
 * shown content and the selection flags match the chip count.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import app.cashier.ui.ChipTapListener
import app.merchant.model.PaymentMethod
import app.ui.binding.ChipSectionBinding
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import views.ViewFinder

/**
 * Input-like view that shows a collapsed title and, as content, either a text
 * or a group of payment type chips.
 */
class PaymentTypeChipTextInput(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Built during property initialisation, before the init block runs, so init and every method
     * below can use binding; viewBinding also adds the inflated layout as this view's child.
     */
    internal val binding: ChipSectionBinding = viewBinding()
    /**
     * Filled by callers and returned as the same list by selectedPaymentMethods, so it holds every
     * method with its isItemSelected flag, not only the picked ones.
     */
    internal val paymentMethods = ArrayList<PaymentMethod>()
    /**
     * Declared before the gson property so the delegate already exists when gson is initialised
     * further down; Gson is fetched from Koin only on the first read of gson.
     */
    private val gsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Gson>() }

    /**
     * Set only through setOnClickListener and cleared in onDetachedFromWindow, so after a detach
     * it stays null until a listener is set again.
     */
    internal var clickListener: View.OnClickListener? = null
    /**
     * Receives every touch event from onTouchEvent before the normal handling runs.
     */
    private val gestureDetector = GestureDetectorCompat(context, ChipTapListener(this))

    init {
        // Add the view to be focusable by clicking on it.
        // Make sure we have `isClickable = true` to prevent event propagation
        // of the `MotionEvent.ACTION_DOWN` & `MotionEvent.ACTION_UP` events to the parent
        // when clicking on them.
        isFocusable = true
        // Being focusable in touch mode lets a tap move focus here, which triggers onFocusChanged
        // and the focused styling.
        isFocusableInTouchMode = true
        isClickable = true // prevents the touch events from being passed to the parent

        // Starts with the same background and title colour that onFocusChanged sets when focus is
        // lost.
        binding.chipContainer.setBackgroundResource(R.drawable.shape_rounded_rect_white_bg)
        binding.firstText.setTextColor(getThemeColor(R.color.silver_chalice))
    }

    /**
     * Stores the listener without passing it to View, so View's own click handling never calls it;
     * passing null clears the stored one.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    /**
     * The detector's result is ignored and the event always goes on to ConstraintLayout, which,
     * with isClickable true, handles presses and focus as usual.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event) // propagate the events to the gesture detector
        return super.onTouchEvent(event)
    }

    /**
     * super runs first so View's focus state is current before the outline and title are restyled.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        setOutlineColorOnFocusChanged(gainFocus)
        setCollapsedTitleColorOnFocusChanged(gainFocus)
    }

    /**
     * Because the listener is dropped here, a view that is attached again needs a new
     * setOnClickListener call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Remove click listener
        clickListener = null
    }

    private fun setOutlineColorOnFocusChanged(isFocused: Boolean) {
        // Modify the outline colour to match it's focus state.
        if (isFocused) {
            binding.chipContainer.setBackgroundResource(R.drawable.shape_rounded_rect_white_bg_border_color_primary)
        } else {
            binding.chipContainer.setBackgroundResource(R.drawable.shape_rounded_rect_white_bg)
        }
    }

    private fun setCollapsedTitleColorOnFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            binding.firstText.setTextColor(getThemeColor(R.color.colorPrimary))
        } else {
            binding.firstText.setTextColor(getThemeColor(R.color.silver_chalice))
        }
    }

    /** The picked payment methods, as the report screen names them. */
    val selectedPaymentMethods: ArrayList<PaymentMethod>
        get() = paymentMethods

    /** The chip section's views, as the report screen names them. */
    val chipBinding: ChipSectionBinding
        get() = binding

    /** Shows the chips or the placeholder text, as [updateContentVisibility]. */
    fun refreshState() = updateContentVisibility()

    /**
     * Chooses content from the chip count alone; with no chips the placeholder text shows and
     * every payment method is marked selected, the same case in which
     * getPaymentMethodIdsForFiltering returns null.
     */
    fun updateContentVisibility() {
        val isEmpty = binding.chipGroup.childCount == 0
        binding.apply {
            if (isEmpty) {
                chipGroup.hideWithFade(false)
                secondText.fadeIn(false)
                // Only this branch touches the flags; with chips present the existing selection is
                // left as it is.
                setAllPaymentMethodsSelected(true)
            } else {
                secondText.hideWithFade(false)
                chipGroup.fadeIn(false)
            }
        }
    }

    private fun setAllPaymentMethodsSelected(isSelected: Boolean) {
        paymentMethods.forEach { it.isItemSelected = isSelected }
    }

    /**
     * Inflates without attaching and then adds the root itself, so the layout sits one level below
     * this view.
     */
    private fun viewBinding(): ChipSectionBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_payment_type_chip_text_input, this, false)
        addView(view)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.chipGroup
        val chipGroup: ChipGroup? = ViewFinder.findChildViewById(view, R.id.chipGroup)
        if (chipGroup != null) {
            // missingId moves ahead of each lookup, so the exception names the first id not found;
            // if chipGroup is found but endIcon is not, the message names endIcon.
            missingId = R.id.endIcon
            // endIcon and startIcon are only checked for presence and are not passed to the
            // binding.
            if (ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.endIcon) != null) {
                missingId = R.id.outline
                val outline: ConstraintLayout? = ViewFinder.findChildViewById(view, R.id.outline)
                if (outline != null) {
                    missingId = R.id.startIcon
                    if (ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.startIcon) != null) {
                        missingId = R.id.txtCollapsedTitle
                        val txtCollapsedTitle: MaterialTextView? =
                            ViewFinder.findChildViewById(view, R.id.txtCollapsedTitle)
                        if (txtCollapsedTitle != null) {
                            missingId = R.id.txtContent
                            val txtContent: MaterialTextView? = ViewFinder.findChildViewById(view, R.id.txtContent)
                            if (txtContent != null) {
                                // The root cast throws ClassCastException if the layout's top view
                                // is not a ConstraintLayout.
                                return ChipSectionBinding(
                                    view as ConstraintLayout,
                                    chipGroup,
                                    outline,
                                    txtCollapsedTitle,
                                    txtContent
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val gson: Gson by gsonLazy

    /**
     * Returns null when there are no chips, whatever the flags say; otherwise a JSON array of
     * methodId values from the selected methods, in list order. With chips shown and only the
     * second of three methods selected, the array holds that one id; with none selected it is [].
     */
    fun getPaymentMethodIdsForFiltering(): String? {
        val isEmpty = binding.chipGroup.childCount == 0
        if (isEmpty) return null

        val pIds = paymentMethods
            .filter { it.isItemSelected == true }
            .map { it.methodId }
        return gson.toJson(pIds)
    }
}
