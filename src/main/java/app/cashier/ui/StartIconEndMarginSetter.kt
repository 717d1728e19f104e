/*
 * Callback that sets a layout params' end margin to the start_icon_drawable_margin dimension,
 * resolved in pixels from the layout's context on every call.
 */
package app.cashier.ui

import android.view.ViewGroup.MarginLayoutParams
import com.daltabex.payway.R
import com.google.android.material.textfield.TextInputLayout
import app.ui2.getDimenPixels

class StartIconEndMarginSetter(val layout: TextInputLayout) : (MarginLayoutParams) -> Unit {
    override fun invoke(marginLayoutParams: MarginLayoutParams) =
            marginLayoutParams.setMarginEnd(layout.context.getDimenPixels(R.dimen.start_icon_drawable_margin))
}
