/*
 * Handles taps on SettingsFragment rows, with the branch chosen by the action given at
 * construction. Action 0 opens the reset username screen. Action 1 opens a lock screen time
 * options sheet with the saved choice checked. Any other value opens outlet management. Branch 1
 * needs the host's lockScreenTimeController to be set and throws otherwise.
 */
package app.businessprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;

import java.util.List;

import app.cashier.ui.OptionsSheet;
import app.intent.ManagementIntent;
import app.intent.ResetUsernameIntent;
import app.management.ManagementSection;
import app.payway.model.OptionContainer;
import app.payway.model.OptionItem;
import app.screentime.option.OptionSelectedHandler;
import app.screentime.option.ScreenTimeSection;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment host;

    public PaymentOptionClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.host = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SettingsFragment settingsFragment = this.host;
        switch (action) {
            case 0: {
                int unusedIndex = SettingsFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                FragmentActivity requireActivity = settingsFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                settingsFragment.startActivity(new ResetUsernameIntent(requireActivity, null));
                return;
            }
            case 1: {
                int unusedIndex = SettingsFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ScreenTimeSection screenTimeSection = settingsFragment.lockScreenTimeController;
                if (screenTimeSection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lockScreenTimeDelegate");
                    throw null;
                } else if (screenTimeSection.findTimePicker() == null) {
                    // lazyOf wraps the options that were already returned, so both getValue calls
                    // below return the same container object.
                    Lazy lazy = kotlin.LazyKt.lazyOf(screenTimeSection.getOptions());
                    OptionContainer optionContainer = (OptionContainer) lazy.getValue();
                    Intrinsics.checkNotNullParameter(optionContainer, "option");
                    OptionsSheet optionsSheet = new OptionsSheet();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OPTION", optionContainer);
                    optionsSheet.setArguments(bundle);
                    // Choices made in the sheet go to an OptionSelectedHandler built from this
                    // screen time section.
                    optionsSheet.onOptionSelected = new OptionSelectedHandler(screenTimeSection);
                    FragmentManager childFragmentManager = screenTimeSection.fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    optionsSheet.show(childFragmentManager, "LOCK_SCREEN_TIME");
                    // The enum ordinal of the saved lock screen time is used as the list index, so
                    // the option order must follow the enum's declaration order.
                    int ordinal = screenTimeSection.viewModel.getLockScreenTime().ordinal();
                    List<OptionItem> options = ((OptionContainer) lazy.getValue()).options;
                    Intrinsics.checkNotNullParameter(options, "options");
                    int size = options.size();
                    // Marks the currently selected option with the check icon
                    for (int index = 0; index < size; index++) {
                        // For example, ordinal 1 over three options puts ic_checked at index 1 and
                        // -1 at indexes 0 and 2; an ordinal outside the list leaves every item at
                        // -1.
                        if (index == ordinal) {
                            options.get(index).setQuantity(R.drawable.ic_checked);
                        } else {
                            options.get(index).setQuantity(-1);
                        }
                    }
                }
                return;
            }
            // Any action other than 0 and 1 lands here and opens management at MANAGE_OUTLET.
            default: {
                int unusedIndex = SettingsFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Context requireContext = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                ManagementSection managementSection = ManagementSection.MANAGE_OUTLET;
                settingsFragment.startActivity(new ManagementIntent(requireContext, managementSection));
                return;
            }
        }
    }
}
