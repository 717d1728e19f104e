package app.taltatra;

import android.widget.CompoundButton;

import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet;

import app.ui.binding.ThreeCheckBoxBinding;

/**
 * One listener class serves the checkboxes of the usage agreement sheet. $r8$classId picks which
 * rule runs, so each instance must be built with the id of the box it is attached to.
 */
public final class UsageAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ UsageAgreementCheckListener(UsageAgreementBottomSheet usageAgreementBottomSheet, int i) {
        this.$r8$classId = i;
        this.sheet$delegate = usageAgreementBottomSheet;
    }
    public final UsageAgreementBottomSheet sheet$delegate;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.$r8$classId;
        UsageAgreementBottomSheet usageAgreementBottomSheet = this.sheet$delegate;
        ThreeCheckBoxBinding threeCheckBoxBinding = usageAgreementBottomSheet.getViewBinding();
        switch (i) {
            // Id 0: checkBox1 ends up checked only while this box and checkBox2 are both checked.
            // Unchecking either one clears it.
            case 0:
                threeCheckBoxBinding.checkBox1.setChecked(isChecked && threeCheckBoxBinding.checkBox2.isChecked());
                return;
            // Id 2: the same rule for the other box, paired with checkBox3.
            case 2:
                threeCheckBoxBinding.checkBox1.setChecked(isChecked && threeCheckBoxBinding.checkBox3.isChecked());
                return;
            default:
                // Unchecking while checkBox3 and checkBox2 are both set clears them together.
                // Otherwise, checking sets both, and unchecking leaves each as it was. In every
                // case the button then follows this box's new state.
                if (!isChecked && threeCheckBoxBinding.checkBox3.isChecked() && threeCheckBoxBinding.checkBox2.isChecked()) {
                    threeCheckBoxBinding.checkBox3.setChecked(false);
                    threeCheckBoxBinding.checkBox2.setChecked(false);
                } else {
                    threeCheckBoxBinding.checkBox3.setChecked(isChecked || threeCheckBoxBinding.checkBox3.isChecked());
                    threeCheckBoxBinding.checkBox2.setChecked(isChecked || threeCheckBoxBinding.checkBox2.isChecked());
                }
                threeCheckBoxBinding.button.setEnabled(isChecked);
                return;
        }
    }
}
