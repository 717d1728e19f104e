/*
 * A compound checkbox. A hidden MaterialCheckBox holds the real checked state, and a
 * CheckedTextView shows it next to a text. The dummy box's listener copies each change to the
 * displayed box and then forwards it to an optional external listener. isChecked and setChecked
 * both go through the dummy box, so the two boxes stay in step.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.R
import com.google.android.material.checkbox.MaterialCheckBox
import app.ui.binding.ViewDefaultCheckboxBinding

class DefaultCheckBox : ConstraintLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null means no caller is notified. The internal mirroring still runs.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    private lateinit var binding: ViewDefaultCheckboxBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without attaching, then added explicitly as this layout's only child.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_default_checkbox, this, false)
        addView(view)

        val displayedChkBox: CheckedTextView? = ViewBindings.findChildViewById(view, R.id.displayedChkBox)
        val dummyChkBox: MaterialCheckBox? = ViewBindings.findChildViewById(view, R.id.dummyChkBox)
        val txtContent: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.txtContent)
        // If a view is absent, this throws with the name of the first missing id, checked in the
        // order listed.
        if ((displayedChkBox == null) || (dummyChkBox == null) || (txtContent == null)) {
            val missingId = when {
                displayedChkBox == null -> R.id.displayedChkBox
                dummyChkBox == null -> R.id.dummyChkBox
                else -> R.id.txtContent
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        binding = ViewDefaultCheckboxBinding(view as ConstraintLayout, displayedChkBox, dummyChkBox, txtContent)
        // The indices follow the R.styleable.DefaultCheckBox attribute order: 1 sets the check
        // mark drawable, with selector_check_box as the default, and 0 sets the text, which is
        // null if unset.
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultCheckBox)
        binding.displayedChkBox.setCheckMarkDrawable(typedArray.getResourceId(1, R.drawable.selector_check_box))
        this.binding.txtContent.text = typedArray.getString(0)
        typedArray.recycle()
        // CompoundButton notifies only on an actual change, so setChecked with the current value
        // updates nothing here. The buttonView passed on is the dummy box, not this view.
        binding.dummyChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.displayedChkBox.isChecked = isChecked
            checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    fun isChecked(): Boolean = binding.dummyChkBox.isChecked

    fun enableLinks() {
        // Makes links in the content text respond to taps.
        binding.txtContent.movementMethod = LinkMovementMethod()
    }

    fun getContent(): TextView = binding.txtContent

    fun setChecked(value: Boolean) {
        binding.dummyChkBox.isChecked = value
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Replaces any earlier listener, and null removes it.
        checkedChangeListener = listener
    }

    fun setText(text: CharSequence) {
        binding.txtContent.text = text
    }
}
