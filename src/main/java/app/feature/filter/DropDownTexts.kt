package app.feature.filter

import com.daltabex.payway.core.ui.view.DropDownView

/** The drop-down's shown text (its subtitle), read and written as a property. */
var DropDownView.text: CharSequence
    get() = getText()
    set(value) = setText(value)
