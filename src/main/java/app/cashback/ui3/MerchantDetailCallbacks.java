/*
 * Routes three callbacks into MerchantManagementFragment. A picked map location fills the outlet
 * detail sheet and closes the map. A tapped business profile opens its details screen for a
 * result. A string from a message dialog submits the edited cashier through the
 * CashierDetailViewModel.
 */
package app.cashback.ui3;

import android.content.Context;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.management.outlet.OutletDetailBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment;

import app.cashier2.ErrorHandler;
import app.cashier2.PostNavigationI;
import app.cashier2.PostNavigationH;
import app.cashier2.ResultHandler;
import app.cashier2.CashierDetailViewModel;
import app.intent.BusinessProfileDetailsIntent;
import app.lockscreen.MessageListener;
import app.map.MapData;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.User;
import app.network.RequestRunner;
import listeners.PositionCallback;
import outlet.switcher.LocationSelectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantDetailCallbacks implements MessageListener, PositionCallback, LocationSelectionListener {
    public final MerchantManagementFragment fragment;

    public MerchantDetailCallbacks(MerchantManagementFragment merchantManagementFragment) {
        this.fragment = merchantManagementFragment;
    }

    @Override
    public final void onLocationSelected(MapData mapData) {
        MerchantManagementFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OutletDetailBottomSheet outletDetailBottomSheet = fragment.outletDetailBottomSheet;
        if (outletDetailBottomSheet != null) {
            // The fields are filled before showMap(null) runs; if the sheet was never assigned,
            // the exception comes before either step.
            outletDetailBottomSheet.updateOutletFields(mapData);
            fragment.showMap(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("outletDetailBottomSheet");
            throw null;
        }
    }

    @Override
    public final void accept2(int position, Object obj) {
        BusinessProfileResponse.BusinessProfileSummary t = (BusinessProfileResponse.BusinessProfileSummary) obj;

        MerchantManagementFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(t, "item");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Started with startActivityForResult under this request code, so the outcome returns to
        // the fragment's onActivityResult carrying the same code.
        fragment.startActivityForResult(new BusinessProfileDetailsIntent(requireContext, t, false), R.id.REQUEST_CODE_MERCHANT_TOGGLE_TIPPING);
    }

    @Override
    public final void onMessage(String str) {
        MerchantManagementFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CashierDetailViewModel viewModel2 = (CashierDetailViewModel) fragment.getViewModel2();
        viewModel2.getClass();
        User user = viewModel2.editedCashier;
        // With no edited cashier on the view model, the message is dropped and no request is sent.
        if (user != null) {
            // All cashier fields are read from editedCashier when the message arrives, and the
            // message goes last, after the active flag. The request runs with four handlers bound
            // to the view model, plus its disposables.
            RequestRunner.execute(viewModel2.cashierRepository.loadPageFor(user.getId(), user.getFirstName(), user.getLastName(),
                    user.getNationalId(), user.getPhone(), user.getAllowRefund(), user.getActive(), str),
                    new PostNavigationH(viewModel2), new PostNavigationI(viewModel2),
                    new ResultHandler(viewModel2), new ErrorHandler(viewModel2),
                    viewModel2.disposables);
        }
    }
}
