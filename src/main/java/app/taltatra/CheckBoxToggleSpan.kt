/*
 * A span over the shared prefix text of the agreement checkboxes. A tap flips the checked state of
 * the third checkbox when its content view was tapped, and of the second checkbox for any other
 * view.
 */
package app.taltatra

import android.view.View
import app.ui.helpers.NoUnderlineClickableSpan

class CheckBoxToggleSpan(

        private val fragment: UsageAgreementFragment

) : NoUnderlineClickableSpan() {

    override fun onClick(view: View) {
        with(fragment) {
            if (view == binding.thirdCheckBox.getContent()) {
                binding.thirdCheckBox.apply {
                    setChecked(!isChecked())
                }
            } else {
                binding.secondCheckBox.apply {
                    setChecked(!isChecked())
                }
            }
        }
    }
}
