/*
 * Counter capped at 25; a non-empty prefix counts one extra, so "#" allows 23 typed.
 */
package app.ui.helpers

import com.google.android.material.textfield.TextInputLayout

class TitleLengthCounter(layout: TextInputLayout, label: String) : CharacterCounter(layout, 25, label) {

    override fun prefixLength(): Int = super.prefixLength().let { if (it != 0) it + 1 else it }
}
