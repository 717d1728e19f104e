/*
 * Keeps helper text and error text from showing together: enabling the error display turns helper
 * text off, and disabling it turns helper text back on.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class DefaultTextInputLayout(context: Context, attrs: AttributeSet?) :
        TextInputLayout(context, attrs) {
    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        isHelperTextEnabled = !enabled
    }

    override fun setHelperTextEnabled(helperTextEnabled: Boolean) {
        super.setHelperTextEnabled(helperTextEnabled)
        // When helper text is re-enabled, the stored helper text is assigned again so it is shown.
        if (helperTextEnabled && helperText != null)
            helperText = helperText
    }
}
