/*
 * @file:JvmName makes this top-level helper callable from Java as
 * LayoutTextSetter.setLayoutText(layout, text), and the helper forwards to the extension.
 */
@file:JvmName("LayoutTextSetter")

package app.cashier.ui

import com.google.android.material.textfield.TextInputLayout

/**
 * Puts text into layout's edit text, as TextInputLayout.setLayoutText does, for callers that pass
 * the layout as an argument.
 */
fun setLayoutText(layout: TextInputLayout, text: CharSequence) {
    layout.setLayoutText(text)
}
