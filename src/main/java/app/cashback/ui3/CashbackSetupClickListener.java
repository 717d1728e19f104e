/*
 * Handles four kinds of tap on the outlet cashback setup screen, chosen by the index fixed at
 * construction. Index 0 asks whether to discard pending changes, and indexes 1 and 2 clear the
 * large and small images from the setup parameters. Any other value opens the period picker.
 * Dialogs are shown on the fragment's child FragmentManager under fixed tags. The image branches
 * call updateSubmitButton right after clearing, so the button reflects the new parameters.
 */
package app.cashback.ui3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.management.outlet.fragment.PeriodPickerBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment;

import app.dialog.fragments.MessageDialogFragment;
import app.merchant.model.CashbackSetupParam;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.BaseBottomSheetDialogFragment;

public final class CashbackSetupClickListener implements View.OnClickListener {
    /**
     * 0 shows the discard prompt, 1 clears the large image, 2 clears the small image, and any
     * other value opens the period picker.
     */
    public final int index;
    public final OutletCashbackSetupFragment fragment;

    public CashbackSetupClickListener(OutletCashbackSetupFragment outletCashbackSetupFragment, int index) {
        this.index = index;
        this.fragment = outletCashbackSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.index;
        OutletCashbackSetupFragment outletCashbackSetupFragment = this.fragment;
        switch (action) {
            case 0: {
                // Ask before discarding the pending changes
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                int dialogMarker = MessageDialogFragment.INIT_MARKER;
                String string = outletCashbackSetupFragment.getString(R.string.discard_change);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Only the message and the two button labels come from resources; the first and
                // third arguments are passed as null.
                MessageDialogFragment discardDialog = MessageDialogFragment.Companion.createWithOptions(null, string, null, outletCashbackSetupFragment.getString(R.string.discard_positive_button), outletCashbackSetupFragment.getString(R.string.discard_negative_button));
                // Confirming the prompt runs an OutletLoadTrigger bound to this fragment.
                discardDialog.setOnConfirmCallback(new OutletLoadTrigger(outletCashbackSetupFragment));
                // A non-cancelable DialogFragment cannot be dismissed by back press or an outside
                // tap, so the user must pick one of the two buttons.
                discardDialog.setCancelable(false);
                FragmentManager childFragmentManager = outletCashbackSetupFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // Unlike the period picker branch, no lookup of an existing dialog under this tag
                // is made before showing.
                discardDialog.show(childFragmentManager, "JoinCashbackSetupBottomSheetDialog");
                return;
            }
            case 1: {
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                CashbackSetupParam cashbackSetupParam = outletCashbackSetupFragment.cashbackSetupParam;
                if (cashbackSetupParam != null) {
                    // The image is cleared before updateSubmitButton runs, so the button is
                    // recomputed from the already-updated parameters.
                    cashbackSetupParam.largeImage = null;
                    outletCashbackSetupFragment.updateSubmitButton();
                    return;
                }
                // cashbackSetupParam must be initialised before these taps; otherwise this throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                throw null;
            }
            case 2: {
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                CashbackSetupParam cashbackSetupParam = outletCashbackSetupFragment.cashbackSetupParam;
                if (cashbackSetupParam != null) {
                    cashbackSetupParam.smallImage = null;
                    outletCashbackSetupFragment.updateSubmitButton();
                    return;
                }
                // Same initialisation rule as the large-image branch: an unset cashbackSetupParam
                // throws instead of clearing.
                Intrinsics.throwUninitializedPropertyAccessException("cashbackSetupParam");
                throw null;
            }
            default: {
                // Open the period picker unless it is already showing
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                // The lookup by tag, followed by the type check, keeps a second tap from opening a
                // second picker while one is attached. A fragment under that tag that is not a
                // PeriodPickerBottomSheet is treated as absent.
                Fragment existingDialog = outletCashbackSetupFragment.getChildFragmentManager().findFragmentByTag("CashbackPeriodDialogFragment");
                if (!(existingDialog instanceof PeriodPickerBottomSheet)) {
                    existingDialog = null;
                }
                if (((PeriodPickerBottomSheet) existingDialog) == null) {
                    int selectedPeriod = outletCashbackSetupFragment.selectedPeriod;
                    BaseBottomSheetDialogFragment periodDialog = new PeriodPickerBottomSheet();
                    // The fragment's current selectedPeriod is handed to the new picker through
                    // OptionPositionArgs.
                    periodDialog.setArgs(new OptionPositionArgs(selectedPeriod));
                    FragmentManager childFragmentManager = outletCashbackSetupFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    // The tag here must match the one used in the lookup above; if they differ,
                    // the duplicate check never finds the open picker.
                    periodDialog.show(childFragmentManager, "CashbackPeriodDialogFragment");
                    return;
                }
                return;
            }
        }
    }
}
