/*
 * Makes a span's click flip one of two checkboxes on the usage-agreement sheet. Which checkbox
 * flips depends on the clicked widget.
 */
package app.taltatra

import android.view.View
import app.ui.binding.ThreeCheckBoxBinding
import app.ui.helpers.NoUnderlineClickableSpan
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet

/**
 * Listener for select checkbox or link clicked
 */
class CheckboxToggleClickListener(private val sheet: UsageAgreementBottomSheet) : NoUnderlineClickableSpan() {

    /**
     * The sheet's viewBinding is cast to ThreeCheckBoxBinding on each access, so it must be one.
     */
    override fun onClick(widget: View) {
        // A click on checkBox3's content flips checkBox3. Any other widget flips checkBox2, so
        // checkBox2 is the fallback for every other source.
        when (widget) {
            (sheet.viewBinding as ThreeCheckBoxBinding).checkBox3.getContent() ->
                (sheet.viewBinding as ThreeCheckBoxBinding).checkBox3.setChecked(
                    !(sheet.viewBinding as ThreeCheckBoxBinding).checkBox3.isChecked())

            else -> (sheet.viewBinding as ThreeCheckBoxBinding).checkBox2.setChecked(
                !(sheet.viewBinding as ThreeCheckBoxBinding).checkBox2.isChecked())
        }
    }
}
