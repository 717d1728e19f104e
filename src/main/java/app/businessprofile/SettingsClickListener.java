/*
 * Handles taps on three SettingsFragment rows, choosing the branch by the action given at
 * construction. Action 0 starts WidgetAppIntent, action 1 starts PIN setup in its
 * RESET_PIN_FROM_SETTING_SCREEN mode, and any other value opens the language selection sheet.
 */
package app.businessprofile;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.appwidget.netsales.WidgetAppIntent;
import app.dialog.BaseBottomSheetDialogFragment;
import app.intent.SetupPinIntent;
import app.onboarding.LanguageSelectionFragment;
import activation.PinSetupType;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment host;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.host = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Only Fragment methods are called on the host, so it is handled here as a plain Fragment.
        Fragment fragment = this.host;
        switch (action) {
            case 0: {
                int unusedIndex = SettingsFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so the tap must arrive while the screen is attached.
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                fragment.startActivity(new WidgetAppIntent(requireActivity, 2, 0));
                return;
            }
            case 1: {
                int unusedIndex = SettingsFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                PinSetupType pinSetupType = PinSetupType.RESET_PIN_FROM_SETTING_SCREEN;
                fragment.startActivity(new SetupPinIntent(requireContext, pinSetupType));
                return;
            }
            // Any action other than 0 and 1 reaches this branch.
            default: {
                int unusedIndex = SettingsFragment.UNUSED_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Fragment existing = fragment.getChildFragmentManager().findFragmentByTag("LanguageDialogFragment");
                // When a LanguageSelectionFragment is already attached under
                // "LanguageDialogFragment", the tap does nothing, so a repeated tap does not open
                // a second sheet while one is showing; a fragment of another type under that tag
                // does not count.
                if ((existing instanceof LanguageSelectionFragment ? (LanguageSelectionFragment) existing : null) == null) {
                    BaseBottomSheetDialogFragment languageDialog = new LanguageSelectionFragment();
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    languageDialog.show(childFragmentManager, "LanguageDialogFragment");
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }
        }
    }
}
