/*
 * Handles two taps on the business profile details screen, choosing by the action given at
 * construction. Action 0 opens the verified business info sheet unless one is already attached,
 * and any other value shows the host's popup message anchored at the tapped view.
 */
package app.businessprofile;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.util.PopupMessage;

import app.cashback.ui.VerifiedArgsSetter;
import app.cashback.ui.VerifiedBusinessInfoSheet;
import app.dialog.BaseBottomSheetDialogFragment;
import app.merchant.model.BusinessProfileResponse;

import kotlin.jvm.internal.Intrinsics;

public final class VerifiedInfoClickListener implements View.OnClickListener {
    public final int action;
    public final BusinessProfileDetailsFragment host;

    public VerifiedInfoClickListener(BusinessProfileDetailsFragment businessProfileDetailsFragment, int action) {
        this.action = action;
        this.host = businessProfileDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        BusinessProfileDetailsFragment businessProfileDetailsFragment = this.host;
        switch (action) {
            case 0: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                Fragment existing = businessProfileDetailsFragment.getChildFragmentManager().findFragmentByTag("VerifiedBusinessInfoBottomSheetDialog");
                // A new sheet is built only when no VerifiedBusinessInfoSheet sits under this tag;
                // otherwise the tap does nothing.
                if ((existing instanceof VerifiedBusinessInfoSheet ? (VerifiedBusinessInfoSheet) existing : null) == null) {
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = businessProfileDetailsFragment.businessProfileSummary;
                    // businessProfileSummary must be set before the tap; otherwise this throws
                    // UninitializedPropertyAccessException and no sheet opens.
                    if (businessProfileSummary == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                        throw null;
                    }
                    BaseBottomSheetDialogFragment verifiedBusinessInfoSheet = new VerifiedBusinessInfoSheet();
                    // The sheet's args carry only the summary's isVerifiedFlag.
                    verifiedBusinessInfoSheet.setArgs(new VerifiedArgsSetter(businessProfileSummary.isVerifiedFlag));
                    FragmentManager childFragmentManager = businessProfileDetailsFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    verifiedBusinessInfoSheet.show(childFragmentManager, "VerifiedBusinessInfoBottomSheetDialog");
                }
                return;
            }
            // Any action other than 0 reaches this branch.
            default: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                PopupMessage popupMessage = businessProfileDetailsFragment.popupMessage;
                // When no popup message is set on the host, the tap does nothing; otherwise the
                // view must be non-null, or checkNotNull throws NullPointerException before showAt
                // runs.
                if (popupMessage != null) {
                    Intrinsics.checkNotNull(view);
                    popupMessage.showAt(view);
                    return;
                }
                return;
            }
        }
    }
}
