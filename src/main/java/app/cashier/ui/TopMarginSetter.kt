/*
 * Callback that sets a top margin of 8 raw pixels, with no density scaling.
 */
package app.cashier.ui

import android.view.ViewGroup.MarginLayoutParams

object TopMarginSetter : (MarginLayoutParams) -> Unit {
    override fun invoke(marginLayoutParams: MarginLayoutParams) {
        marginLayoutParams.topMargin = 8
    }
}
