/*
 * Context getter for the outlet edit sheet's text watchers; it returns null whenever the sheet
 * itself has no context.
 */
package app.cashback.ui3

import android.content.Context
import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet

/** Supplies the edit sheet's context to its text watchers. */
class SheetContentProvider(private val sheet: EditOutletBottomSheet) : () -> Context? {
    override fun invoke(): Context? = sheet.context
}
