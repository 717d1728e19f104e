/*
 * A digits-only phone number field capped at nine characters. In the constructor a
 * SeparatorTextWatcher is attached, given separator positions 2, 5 and 8 and a
 * PhoneLeadingZeroTrimmer for this field. The field then gets a number input type, a length filter
 * and a key listener that accepts only 0 through 9.
 */
package com.daltabex.payway.ui.widget.textinput

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import app.auth.form.PhoneLeadingZeroTrimmer
import app.onboarding.ContextSupplier
import com.google.android.material.textfield.TextInputEditText
import textwatcher.SeparatorTextWatcher
import app.ui2.setApiLevelCompat

class EditTextPhoneNumber(
        context: Context,
        attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    init {

        SeparatorTextWatcher(ContextSupplier(1, this),
                intArrayOf(2, 5, 8),
                PhoneLeadingZeroTrimmer(this))
                .let {
                    addTextChangedListener(it)
                }

        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(
                InputFilter.LengthFilter(9))
        keyListener = DigitsKeyListener.getInstance("0123456789")

        setApiLevelCompat()
    }
}
