/*
 * Extends a collapsible-hint text input layout with two end icons: an info icon and a
 * password-visibility toggle, inflated beside the EditText when it is added. addView must see the
 * FrameLayout child before the EditText, because the icon row is attached to that frame.
 * updateEndIconPadding then pads the text clear of the icons and wires the focus, text and toggle
 * listeners. Focus recolors both icons, and the toggle fades out while the text is blank.
 * endIconBinding is lateinit, so every other method needs the EditText to have been added first.
 */
package com.daltabex.payway.feature.login

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import app.auth.form.CollapsibleHintTextInputLayout
import app.ui.binding.TwoImageBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.google.android.material.color.MaterialColors
import views.ViewFinder

class PasswordInputTextLayout(
    context: Context,
    attrs: AttributeSet,
) : CollapsibleHintTextInputLayout(context, attrs), TextWatcher {

    /**
     * Lazy, so the theme colors are resolved from this view only when an icon is first recolored.
     */
    private val defaultIconColor by lazy {
        MaterialColors.getColor(this, android.R.attr.textColorSecondary)
    }
    private val focusedIconColor by lazy {
        MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface)
    }
    private lateinit var inputFrameLayout: FrameLayout
    lateinit var endIconBinding: TwoImageBinding
    private var isFocused = false

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is FrameLayout) {
            inputFrameLayout = child
        }
        // The icon row is inflated without attaching, then checked for both ids; missingId follows
        // the lookup in progress so the exception names the id that was absent.
        if (child is EditText) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_text_input_password_icon, inputFrameLayout, false)
            var missingId = R.id.imgInfo
            val imgInfo = ViewFinder.findChildViewById(view, R.id.imgInfo) as AppCompatImageView?
            if (imgInfo != null) {
                missingId = R.id.imgPasswordVisibility
                val imgPasswordVisibility =
                    ViewFinder.findChildViewById(view, R.id.imgPasswordVisibility) as AppCompatImageView?
                if (imgPasswordVisibility != null) {
                    val root = view as LinearLayout
                    endIconBinding = TwoImageBinding(root, imgInfo, imgPasswordVisibility)
                    // Adds the row to the frame that holds the EditText, then sizes the text
                    // padding to it at once.
                    inputFrameLayout.addView(root)
                    updateEndIconPadding()
                    return
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    // Reserves room at the end of the input so the text does not run under the end icons.
    fun updateEndIconPadding() {
        getEditText()?.let {
            val spacing = it.context.getDimenPixels(R.dimen.space_24dp)
            // Each icon takes twice its start padding plus a 24dp space, and a hidden info icon
            // counts as 0. With paddingStart 8, spacing 24, marginEnd 4 and root paddings of 0,
            // the result is 40+40+4=84 px when the info icon is visible and 0+40+4=44 px when it
            // is hidden.
            val firstIconSize = if (endIconBinding.firstImage.isVisible) endIconBinding.firstImage.paddingStart * 2 + spacing else DEFAULT_PADDING
            val secondIconSize = endIconBinding.secondImage.paddingStart * 2 + spacing
            val endIconMargin =
                endIconBinding.firstImage.marginEnd + endIconBinding.rootView.paddingEnd
            val margin = firstIconSize + secondIconSize + (endIconBinding.rootView.paddingStart + endIconMargin)

            it.setPadding(it.paddingLeft, it.paddingTop, margin, it.paddingBottom)

            // Listeners are set here rather than in addView, because they touch endIconBinding and
            // need the editText reference.
            getEditText()?.let { editText ->
                editText.setOnFocusChangeListener { _, hasFocus -> updateIconColorForFocus(hasFocus) }
                editText.addTextChangedListener(this)

                endIconBinding.secondImage.setOnClickListener { icon ->
                    icon.isSelected = !icon.isSelected
                    // The selection is captured before the input type changes and restored after,
                    // so the cursor or highlighted range stays where the user left it.
                    val selectionStart = editText.selectionStart
                    val selectionEnd = editText.selectionEnd
                    editText.inputType = when {
                        // A selected toggle shows the text as a visible password; an unselected
                        // one masks it.
                        icon.isSelected -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }
                    editText.setSelection(selectionStart, selectionEnd)
                }
            }
        }
    }

    /**
     * Focused icons use colorOnSurface and unfocused ones use textColorSecondary; both icons
     * always share the same tint.
     */
    fun updateIconColorForFocus(hasFocus: Boolean) {
        val iconColor = if (hasFocus) {
            focusedIconColor
        } else {
            defaultIconColor
        }
        endIconBinding.firstImage.setColorFilter(iconColor)
        endIconBinding.secondImage.setColorFilter(iconColor)
    }

    fun setOnInfoIconClickListener(onInfoIconClickListener: View.OnClickListener?) {
        endIconBinding.firstImage.setOnClickListener(onInfoIconClickListener)
    }

    fun getInfoImageView(): ImageView = endIconBinding.firstImage

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Null or blank text fades the visibility toggle out; any other text fades it in.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when {
            s.isNullOrBlank() -> endIconBinding.secondImage.hideWithFade(false)
            else -> endIconBinding.secondImage.fadeIn()
        }
    }

    companion object {
        private const val DEFAULT_PADDING = 0
    }
}
