/*
 * Makes any layout params stretch to the parent's full width while keeping the height fitted to
 * content.
 */
package app.cashback.ui3

import android.view.ViewGroup

object BottomSheetFullWidthLayout : Function1<ViewGroup.LayoutParams, Unit> {

    override fun invoke(clp: ViewGroup.LayoutParams) {
        clp.width = ViewGroup.LayoutParams.MATCH_PARENT
        clp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
