package app.taltatra;

import android.widget.CompoundButton;

import app.ui.binding.CheckBoxGroupBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * This applies the same checkbox rules as the bottom sheet agreement listener, but to the
 * fragment's binding. $r8$classId selects which box this instance belongs to.
 */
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
        switch (i) {
            case 0:
                int i2 = UsageAgreementFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(usageAgreementFragment, "this$0");
                CheckBoxGroupBinding checkBoxGroupBinding = usageAgreementFragment.binding;
                // binding is assigned late, so an event that arrives before it is set throws an
                // uninitialized-property error rather than a null pointer error. Every later
                // access repeats this check.
                if (checkBoxGroupBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // firstCheckBox acts as a summary: it is checked only while this box and
                // secondCheckBox are both checked.
                checkBoxGroupBinding.firstCheckBox.setChecked(isChecked && checkBoxGroupBinding.secondCheckBox.isCheckedState());
                return;
            default:
                int i3 = UsageAgreementFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(usageAgreementFragment, "this$0");
                // Leaving this block early skips the OR updates below, so clearing both boxes is
                // not undone.
                bothCleared:
                {
                    // Example: unchecking while third and second are both set clears both.
                    // Unchecking with only third set falls through, so third stays checked and
                    // second stays unchecked.
                    if (!isChecked) {
                        CheckBoxGroupBinding checkBoxGroupBinding2 = usageAgreementFragment.binding;
                        if (checkBoxGroupBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (checkBoxGroupBinding2.thirdCheckBox.isCheckedState()) {
                            CheckBoxGroupBinding checkBoxGroupBinding3 = usageAgreementFragment.binding;
                            if (checkBoxGroupBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (checkBoxGroupBinding3.secondCheckBox.isCheckedState()) {
                                CheckBoxGroupBinding checkBoxGroupBinding4 = usageAgreementFragment.binding;
                                if (checkBoxGroupBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                checkBoxGroupBinding4.thirdCheckBox.setChecked(false);
                                CheckBoxGroupBinding checkBoxGroupBinding5 = usageAgreementFragment.binding;
                                if (checkBoxGroupBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                checkBoxGroupBinding5.secondCheckBox.setChecked(false);
                                break bothCleared;
                            }
                        }
                    }
                    CheckBoxGroupBinding checkBoxGroupBinding6 = usageAgreementFragment.binding;
                    if (checkBoxGroupBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // When this box is checked, both become checked. When it is unchecked, each
                    // keeps its current state.
                    checkBoxGroupBinding6.thirdCheckBox.setChecked(isChecked || checkBoxGroupBinding6.thirdCheckBox.isCheckedState());
                    CheckBoxGroupBinding checkBoxGroupBinding7 = usageAgreementFragment.binding;
                    if (checkBoxGroupBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    checkBoxGroupBinding7.secondCheckBox.setChecked(isChecked || checkBoxGroupBinding7.secondCheckBox.isCheckedState());
                }
                CheckBoxGroupBinding checkBoxGroupBinding8 = usageAgreementFragment.binding;
                if (checkBoxGroupBinding8 != null) {
                    // The continue button follows only this box's new state, whichever branch ran
                    // above.
                    checkBoxGroupBinding8.continueButton.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
