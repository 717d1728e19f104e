/*
 * Keeps three checkboxes and the continue button of UsageAgreementFragment consistent, with
 * $r8$classId picking the rule. Ids 0 and 2 make firstCheckBox checked only when the changed box
 * and one other box are both checked. Any other id pushes the change onto secondCheckBox and
 * thirdCheckBox and lets continueButton follow it.
 */
package app.taltatra;

import android.widget.CompoundButton;

import app.ui.binding.CheckBoxGroupBinding;

public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ TermsCheckListener(UsageAgreementFragment usageAgreementFragment, int i) {
        this.$r8$classId = i;
        this.fragment$delegate = usageAgreementFragment;
    }
    public final UsageAgreementFragment fragment$delegate;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.$r8$classId;
        UsageAgreementFragment usageAgreementFragment = this.fragment$delegate;
        // binding is assigned late, so an event that arrives before it is set throws an
        // uninitialized-property error rather than a null pointer error.
        CheckBoxGroupBinding checkBoxGroupBinding = usageAgreementFragment.getBinding();
        switch (i) {
            case 0:
                checkBoxGroupBinding.firstCheckBox.setChecked(isChecked && checkBoxGroupBinding.secondCheckBox.isChecked());
                return;
            case 2:
                // The same rule for secondCheckBox, paired with thirdCheckBox.
                checkBoxGroupBinding.firstCheckBox.setChecked(isChecked && checkBoxGroupBinding.thirdCheckBox.isChecked());
                return;
            default:
                // Unchecking while both other boxes are checked clears both. For example,
                // isChecked false with second and third checked sets both to false.
                if (!isChecked && checkBoxGroupBinding.thirdCheckBox.isChecked() && checkBoxGroupBinding.secondCheckBox.isChecked()) {
                    checkBoxGroupBinding.thirdCheckBox.setChecked(false);
                    checkBoxGroupBinding.secondCheckBox.setChecked(false);
                } else {
                    // Otherwise a check sets both boxes, and an uncheck leaves each as it was. For
                    // example, second checked and third unchecked stay that way when isChecked is
                    // false.
                    checkBoxGroupBinding.thirdCheckBox.setChecked(isChecked || checkBoxGroupBinding.thirdCheckBox.isChecked());
                    checkBoxGroupBinding.secondCheckBox.setChecked(isChecked || checkBoxGroupBinding.secondCheckBox.isChecked());
                }
                // The button follows only this event's isChecked, not the current state of the
                // other boxes.
                checkBoxGroupBinding.continueButton.setEnabled(isChecked);
                return;
        }
    }
}
