/*
 * After each edit, passes the new text to the callback, then enables or disables the edit sheet's
 * submit button from the sheet's current outlet.
 */
package app.cashback.ui3

import android.content.Context
import android.text.Editable
import textwatcher.TextWatcherAdapter
import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet

class OutletTextWatcher(
    val onTextChanged: (String) -> Unit,
    val sheet: EditOutletBottomSheet,
    listener: () -> Context?
) : TextWatcherAdapter(listener) {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        onTextChanged(s.toString())
        sheet.apply {
            // True only if the outlet differs from the saved one, has a non-blank address and
            // isCityMissing is exactly false; a null outlet yields false.
            val enabled = savedOutlet != outlet
                    && !outlet?.address.isNullOrBlank()
                    && outlet?.isCityMissing == false
            viewBinding.submitButton.isEnabled = enabled
        }
    }
}
