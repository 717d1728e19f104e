package com.daltabex.payway.core.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import app.binding.ActionCardBinding
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.ui.listeners.DropDownTapListener
import views.ViewFinder

/**
 * A custom drop-down style view composed of a title, subtitle, and icon with rounded background.
 *
 * @property binding View binding of the inflated layout.
 * @property clickListener Click listener stored instead of being registered with the view; cleared on detach.
 * @property gestureHelper Gesture detector fed with this view's touch events.
 */
class DropDownView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Initialised before gestureHelper and the init block, both of which run after this and may
     * touch the binding; getBinding can use context because the superclass constructor has already
     * run.
     */
    internal val binding: ActionCardBinding = getBinding()
    private val gestureHelper = GestureDetectorCompat(context, DropDownTapListener(this))

    /**
     * Never handed to the View, so the framework's own click handling never calls it; it is null
     * again after every detach.
     */
    internal var clickListener: OnClickListener? = null

    init {
        // With focusable-in-touch-mode, a tap on an unfocused view takes focus and the framework
        // performs no click for that tap.
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true

        // Default background and collapsed title color
        binding.bodyLayout.setBackgroundResource(R.drawable.shape_rounded_rect_white_bg)
        // Matches the unfocused colour and background set by the focus handlers below, so the
        // first focus loss changes nothing visible.
        val subtitleColor = getThemeColor(R.color.silver_chalice)
        binding.titleText.setTextColor(subtitleColor)

        // Parse attributes from XML
        context
            .obtainStyledAttributes(attrs, R.styleable.DropDownView)
            .apply {
                // Indices are positions in DropDownStyleable.dropDownView; reordering that array
                // changes which attribute each read gets. Absent attributes give null.
                val hint = getString(0)
                val text = getString(2)

                binding.subtitleText.apply {
                    this.text = text
                    this.hint = hint
                }

                // The hint doubles as the collapsed title; updateCollapsedTitle then hides it
                // while the subtitle is blank.
                binding.titleText.text = hint
                updateCollapsedTitle()

                val drawable = getDrawable(1)
                binding.iconView.setImageDrawable(drawable)

                // Must come after the last read; the TypedArray is invalid once recycled.
                recycle()
            }
    }

    /**
     * Inflates the view and binds the layout using [ActionCardBinding].
     */
    private fun getBinding(): ActionCardBinding {
        // Inflated unattached and then added, so the root's layout params are resolved against
        // this parent.
        val view = LayoutInflater.from(context).inflate(R.layout.view_drop_down, this, false)
        addView(view)
        // Tracks the id being looked up, so the exception names the first view that is missing, in
        // the order checked.
        var missingId = R.id.endIcon
        // endIcon is only required to exist; it is not kept in the binding.
        if (ViewFinder.findChildViewById(view, R.id.endIcon) as AppCompatImageView? != null) {
            missingId = R.id.outlineDropDown
            val bodyLayout = ViewFinder.findChildViewById(view, R.id.outlineDropDown) as ConstraintLayout?
            if (bodyLayout != null) {
                missingId = R.id.startIconDropDown
                val iconView = ViewFinder.findChildViewById(view, R.id.startIconDropDown) as AppCompatImageView?
                if (iconView != null) {
                    missingId = R.id.txtCollapsedTitleDropDown
                    val titleText = ViewFinder.findChildViewById(view, R.id.txtCollapsedTitleDropDown) as MaterialTextView?
                    if (titleText != null) {
                        missingId = R.id.txtContentDropDown
                        val subtitleText = ViewFinder.findChildViewById(view, R.id.txtContentDropDown) as MaterialTextView?
                        if (subtitleText != null) {
                            // The layout root must be a ConstraintLayout, otherwise this cast
                            // throws.
                            return ActionCardBinding(view as ConstraintLayout, bodyLayout, iconView, titleText, subtitleText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Changes title text color on focus change.
     */
    private fun setCollapsedTitleColorOnFocusChanged(gainFocus: Boolean) {
        val color = if (gainFocus) R.color.colorPrimary else R.color.silver_chalice
        binding.titleText.setTextColor(getThemeColor(color))
    }

    /**
     * Changes outline background based on focus.
     */
    private fun setOutlineColorOnFocusChanged(gainFocus: Boolean) {
        val background = if (gainFocus) {
            R.drawable.shape_rounded_rect_white_bg_border_color_primary
        } else {
            R.drawable.shape_rounded_rect_white_bg
        }
        binding.bodyLayout.setBackgroundResource(background)
    }

    /**
     * Updates the title visibility based on whether subtitle text is present.
     */
    fun updateCollapsedTitle() {
        val subtitle = binding.subtitleText.text
        // Whitespace-only text counts as empty and hides the title.
        val isWillVisible = subtitle.isNullOrBlank().not()

        with(binding.titleText) {
            if (isWillVisible) {
                fadeIn()
            } else {
                this.hideWithFade(false)
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        setOutlineColorOnFocusChanged(gainFocus)
        setCollapsedTitleColorOnFocusChanged(gainFocus)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, but its result is ignored; super still decides
        // whether the event is consumed.
        gestureHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * Stores the click listener instead of registering it with the view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    /**
     * Sets subtitle text from string resource.
     */
    fun setText(stringRes: Int) {
        binding.subtitleText.setText(stringRes)
        updateCollapsedTitle()
    }

    /**
     * Sets subtitle text from a `CharSequence`.
     */
    fun setText(text: CharSequence) {
        binding.subtitleText.text = text
        updateCollapsedTitle()
    }

    /**
     * Returns the current subtitle content, or an empty string if null.
     */
    fun getText(): CharSequence {
        return binding.subtitleText.text ?: ""
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A listener set before detach is dropped, so it must be set again after reattaching.
        clickListener = null
    }
}
