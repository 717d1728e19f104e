/*
 * Click listener that flips the checked state of the clicked DefaultCheckBox. All branches, for
 * type 0, 1, 2 or any other value, perform the same toggle. The clicked view must be a
 * DefaultCheckBox or the cast throws.
 */
package app.cashback.ui

import android.view.View
import com.daltabex.payway.core.ui.view.DefaultCheckBox

internal class CheckBoxToggleListener(private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (view as DefaultCheckBox).setChecked(!view.isChecked())
            }

            1 -> {
                (view as DefaultCheckBox).setChecked(!view.isChecked())
            }

            2 -> {
                (view as DefaultCheckBox).setChecked(!view.isChecked())
            }

            else -> {
                (view as DefaultCheckBox).setChecked(!view.isChecked())
            }
        }
    }
}
