/*
 * Mirrors each switch change into the view model's amount property, overwriting the previous
 * value; the switch state is the only input it reads.
 */
package app.cashback.ui2

import android.widget.CompoundButton

/**
 * The refund permission toggle of the add-cashier form: the new cashier's refund flag ("1" allowed,
 * "0" not) is kept in the view model until the form is saved.
 */
class RefundPermissionListener(private val fragment: AddCashierFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.amount = if (isChecked) "1" else "0"
    }
}
