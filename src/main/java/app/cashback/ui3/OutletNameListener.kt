/*
 * Text-change callback for the name field of the outlet edit sheet.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet

/** Writes the typed outlet name into the sheet's edited outlet. */
class OutletNameListener(private val sheet: EditOutletBottomSheet) : (String) -> Unit {
    override fun invoke(text: String) {
        // With no outlet on the sheet, the ?. call is skipped and the text is dropped.
        sheet.outlet?.outletName = text
    }
}
