/*
 * Handles taps on the outlet cashback setup screen, with the branch chosen by the index fixed at
 * construction. Index 0 opens the image chooser for the wide banner and index 1 opens it for the
 * square image. Any other value opens the PIN dialog that confirms the submission. The image
 * branches record in the fragment's useLargeImageTarget which of the two images the chooser was
 * opened for. The PIN branch builds a prompt that includes the business name and passes the dialog
 * a callback bound to the fragment.
 */
package app.cashback.ui3;

import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment;

import app.callback.ActionDispatcher;
import crop.AspectRatio;
import crop.UCropOptions;
import app.cashier.ui.ImagePicker;
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary;
import app.cashier.dialog.PinDialogLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.text.TextFormatUtils;

public final class CashbackPinClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are image picks, and every other value, negative ones
     * included, is the PIN confirmation.
     */
    public final int index;
    /**
     * Owning screen: each click reads and writes this fragment's fields.
     */
    public final OutletCashbackSetupFragment fragment;

    public CashbackPinClickListener(OutletCashbackSetupFragment outletCashbackSetupFragment, int index) {
        this.index = index;
        this.fragment = outletCashbackSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.index;
        OutletCashbackSetupFragment outletCashbackSetupFragment = this.fragment;
        String str = "";
        switch (action) {
            case 0: {
                // Pick the wide banner image
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                // Throws if the listener was built with a null fragment, before any field is
                // touched.
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                // This is set before the null check on imagePicker, so the flag becomes true even
                // when no picker exists and nothing opens.
                outletCashbackSetupFragment.useLargeImageTarget = true;
                ImagePicker imagePicker = outletCashbackSetupFragment.imagePicker;
                // A null picker makes the tap do nothing beyond the flag change above.
                if (imagePicker != null) {
                    AspectRatio ratio = AspectRatio.WIDE_LANDSCAPE;
                    UCropOptions cropOptions = imagePicker.getCropOptions();
                    // The picker keeps whatever crop settings the previous tap applied, which is
                    // why each branch sets both the aspect ratio and the crop style before showing
                    // the chooser.
                    cropOptions.setAspectRatio(ratio);
                    imagePicker.setCropStyle(UCropOptions.CropStyle.BANNER);
                    imagePicker.showImageChooser();
                    return;
                }
                return;
            }
            case 1: {
                // Pick the square image
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                ImagePicker imagePicker = outletCashbackSetupFragment.imagePicker;
                if (imagePicker != null) {
                    // Here the flag is cleared only when a picker exists, unlike the banner
                    // branch, where it is set before the check.
                    outletCashbackSetupFragment.useLargeImageTarget = false;
                    AspectRatio ratio = AspectRatio.SQUARE;
                    UCropOptions cropOptions = imagePicker.getCropOptions();
                    cropOptions.setAspectRatio(ratio);
                    imagePicker.setCropStyle(UCropOptions.CropStyle.DEFAULT);
                    imagePicker.showImageChooser();
                    return;
                }
                return;
            }
            default: {
                // Confirm the submission with the PIN
                int marker = OutletCashbackSetupFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(outletCashbackSetupFragment, "this$0");
                // When getPartialUpdate() is true, the update wording and an ActionDispatcher
                // callback are used. Otherwise the ARG_FIRST_SETUP argument chooses between two
                // join messages, and both of those use ItemCallback.
                if (outletCashbackSetupFragment.getPartialUpdate()) {
                    Object[] formatArgs = new Object[1];
                    BusinessProfileSummary businessSummary = outletCashbackSetupFragment.businessSummary;
                    String businessName = null;
                    if (businessSummary != null) {
                        businessName = businessSummary.businessName;
                    }
                    TextFormatUtils dispatcher = TextFormatUtils.INSTANCE;
                    // A missing summary or a null name falls back to str, so the format argument
                    // is never null. For example, a null businessSummary leaves businessName null,
                    // and formatArgs[0] becomes str.
                    formatArgs[0] = businessName != null ? businessName : str;
                    String string = outletCashbackSetupFragment.getString(R.string.msg_pin_update_aba_cashback_for, formatArgs);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    PinDialogLauncher pinDialogController = outletCashbackSetupFragment.pinDialogController;
                    if (pinDialogController != null) {
                        // The formatted message goes to the dialog, together with a new
                        // ActionDispatcher built with the fragment as its callback.
                        pinDialogController.showIncorrectPinDialog(string, new ActionDispatcher(24, outletCashbackSetupFragment));
                        return;
                    }
                    // pinDialogController must be assigned before any tap. If it is still null,
                    // this throws UninitializedPropertyAccessException and the throw null after it
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                    throw null;
                }
                String string;
                // requireArguments() throws if the fragment has no arguments at all.
                // ARG_FIRST_SETUP defaults to true when the bundle lacks it, so the add-outlet
                // message appears unless false was stored explicitly.
                if (outletCashbackSetupFragment.requireArguments().getBoolean("ARG_FIRST_SETUP", true)) {
                    Object[] formatArgs = new Object[1];
                    BusinessProfileSummary businessSummary = outletCashbackSetupFragment.businessSummary;
                    String businessName = null;
                    if (businessSummary != null) {
                        businessName = businessSummary.businessName;
                    }
                    TextFormatUtils dispatcher = TextFormatUtils.INSTANCE;
                    formatArgs[0] = businessName != null ? businessName : str;
                    string = outletCashbackSetupFragment.getString(R.string.msg_pin_add_outlet_to_cashback_program, formatArgs);
                } else {
                    Object[] formatArgs = new Object[1];
                    BusinessProfileSummary businessSummary = outletCashbackSetupFragment.businessSummary;
                    String businessName = null;
                    if (businessSummary != null) {
                        businessName = businessSummary.businessName;
                    }
                    TextFormatUtils dispatcher = TextFormatUtils.INSTANCE;
                    formatArgs[0] = businessName != null ? businessName : str;
                    string = outletCashbackSetupFragment.getString(R.string.msg_pin_join_to_cashback_program, formatArgs);
                }
                Intrinsics.checkNotNull(string);
                PinDialogLauncher pinDialogController = outletCashbackSetupFragment.pinDialogController;
                if (pinDialogController != null) {
                    // Both join messages share this ItemCallback built with 0 and the fragment,
                    // rather than the ActionDispatcher used for the partial update.
                    pinDialogController.showIncorrectPinDialog(string, new ItemCallback(0, outletCashbackSetupFragment));
                    return;
                }
                // Same rule as the partial-update path: an unassigned pinDialogController throws
                // here instead of showing a dialog.
                Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                throw null;
            }
        }
    }
}
