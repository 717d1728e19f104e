/*
 * Gathers three callbacks of MerchantManagementFragment in one object. An activity result may open
 * a success dialog with user information taken from the returned intent. Any value from an RxJava
 * stream triggers a cashier reload on the fragment's view model. A position callback opens the
 * verified business info sheet for the tapped business profile. Each path reads only the fragment
 * held in the single field.
 */
package app.cashback.ui3;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import io.reactivex.functions.Consumer;

import app.cashback.ui.VerifiedArgsSetter;
import app.cashback.ui.VerifiedBusinessInfoSheet;
import app.cashier2.CashierDetailViewModel;
import app.dialog.BaseBottomSheetDialogFragment;
import app.intent.BusinessNameOptionSetupIntent;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.ForUserInformation;
import app.ui.BaseFragment;
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment;
import listeners.PositionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantActivityCallbacks implements Consumer<Object>, ActivityResultCallback<ActivityResult>, PositionCallback {
    public final MerchantManagementFragment fragment;

    public MerchantActivityCallbacks(MerchantManagementFragment merchantManagementFragment) {
        this.fragment = merchantManagementFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MerchantManagementFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Proceeds only when the result code is -1 and an intent carrying a KEY_FOR_USER_INFO extra is
        // present. Otherwise nothing happens.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                // The extra is read through a BusinessNameOptionSetupIntent wrapper and cast to
                // ForUserInformation, so a value of another type fails the cast.
                ForUserInformation userInfo = (ForUserInformation) new BusinessNameOptionSetupIntent(intent).getParcelableExtra("KEY_FOR_USER_INFO");
                if (userInfo != null) {
                    fragment.showSuccessDialog(userInfo);
                }
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        BaseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((CashierDetailViewModel) fragment.getViewModel()).fetchCashiers();
    }

    @Override
    public final void accept2(int position, Object obj) {
        BusinessProfileResponse.BusinessProfileSummary t = (BusinessProfileResponse.BusinessProfileSummary) obj;

        MerchantManagementFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(t, "item");
        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag("VerifiedBusinessInfoBottomSheetDialog");
        // A VerifiedBusinessInfoSheet already under the tag blocks a second one; a new sheet is
        // given the item's verified flag.
        if ((existing instanceof VerifiedBusinessInfoSheet ? (VerifiedBusinessInfoSheet) existing : null) == null) {
            BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = new VerifiedBusinessInfoSheet();
            baseBottomSheetDialogFragment.setArgs(new VerifiedArgsSetter(t.isVerifiedFlag));
            androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            baseBottomSheetDialogFragment.show(childFragmentManager, "VerifiedBusinessInfoBottomSheetDialog");
        }
    }
}
