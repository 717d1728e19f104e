package app.taltatra;

import android.widget.CompoundButton;

import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper;
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet;

import app.ui.binding.ThreeCheckBoxBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two checkboxes of the usage agreement sheet. $r8$classId picks which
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
        BaseBottomSheetWrapper baseBottomSheetWrapper = this.sheet$delegate;
        switch (i) {
            // Id 0: checkBox1 ends up checked only while this box and checkBox2 are both checked.
            // Unchecking either one clears it.
            case 0:
                UsageAgreementBottomSheet usageAgreementBottomSheet = (UsageAgreementBottomSheet) baseBottomSheetWrapper;
                Intrinsics.checkNotNullParameter(usageAgreementBottomSheet, "this$0");
                ThreeCheckBoxBinding threeCheckBoxBinding = (ThreeCheckBoxBinding) usageAgreementBottomSheet.viewBinding;
                threeCheckBoxBinding.checkBox1.setChecked(isChecked && threeCheckBoxBinding.checkBox2.isCheckedState());
                return;
            default:
                UsageAgreementBottomSheet usageAgreementBottomSheet2 = (UsageAgreementBottomSheet) baseBottomSheetWrapper;
                Intrinsics.checkNotNullParameter(usageAgreementBottomSheet2, "this$0");
                ThreeCheckBoxBinding threeCheckBoxBinding2 = (ThreeCheckBoxBinding) usageAgreementBottomSheet2.viewBinding;
                // Unchecking while checkBox3 and checkBox2 are both set clears them together.
                // Otherwise, checking sets both, and unchecking leaves each as it was. In every
                // case the button then follows this box's new state.
                if (!isChecked && threeCheckBoxBinding2.checkBox3.isCheckedState() && threeCheckBoxBinding2.checkBox2.isCheckedState()) {
                    threeCheckBoxBinding2.checkBox3.setChecked(false);
                    threeCheckBoxBinding2.checkBox2.setChecked(false);
                } else {
                    threeCheckBoxBinding2.checkBox3.setChecked(isChecked || threeCheckBoxBinding2.checkBox3.isCheckedState());
                    threeCheckBoxBinding2.checkBox2.setChecked(isChecked || threeCheckBoxBinding2.checkBox2.isCheckedState());
                }
                ((ThreeCheckBoxBinding) usageAgreementBottomSheet2.viewBinding).button.setEnabled(isChecked);
                return;
        }
    }
}
