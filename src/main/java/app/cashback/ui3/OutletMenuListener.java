/*
 * Serves OutletDetailFragment in two roles. As a toolbar menu handler, it passes each item to the
 * fragment's handleMenuItem. As a message listener, it takes a PIN token and submits an outlet
 * edit through the CashierViewModel, sending the original outlet's id, name, address, city and
 * coordinates with that token. ApiResultHandler then routes the result to four handlers built on
 * the view model and adds the subscription to the view model's disposables.
 */
package app.cashback.ui3;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;

import app.cashier2.CardResultHandler;
import app.cashier2.CashierViewModel;
import app.cashier2.ErrorStateHandler;
import app.cashier2.PostHomeEvent;
import app.cashier2.ResetStateAction;
import app.lockscreen.MessageListener;
import app.merchant.model.Outlet2;

import app.network.ApiResultHandler;

import kotlin.jvm.internal.Intrinsics;

public final class OutletMenuListener implements Toolbar.OnMenuItemClickListener, MessageListener {
    public final OutletDetailFragment fragment;

    public OutletMenuListener(OutletDetailFragment outletDetailFragment) {
        this.fragment = outletDetailFragment;
    }

    @Override // app.lockscreen.MessageListener
    public final void onMessage(String pinTokenId) {
        int i2 = OutletDetailFragment.INIT_FLAG;
        OutletDetailFragment outletDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
        Outlet2 outlet2 = outletDetailFragment.getOriginalOutlet();
        // Without an original outlet, the token is ignored and no request is sent.
        if (outlet2 != null) {
            CashierViewModel cashierViewModel = outletDetailFragment.getViewModel();
            String id2 = outlet2.getId();
            String outletName = outlet2.getOutletName();
            String address = outlet2.getAddress();
            String city = outlet2.getCity();
            Double latitude = outlet2.getLatitude();
            Double longitude = outlet2.getLongitude();
            cashierViewModel.getClass();
            // Only id, name and address are checked for null before the call. City and the boxed
            // latitude and longitude are passed as they are, so they may be null.
            Intrinsics.checkNotNullParameter(id2, "id");
            Intrinsics.checkNotNullParameter(outletName, "name");
            Intrinsics.checkNotNullParameter(address, "address");
            ApiResultHandler.handle(cashierViewModel.repository.editOutlet(id2, outletName, address, city, latitude, longitude, pinTokenId), new PostHomeEvent(cashierViewModel), new ResetStateAction(cashierViewModel), new CardResultHandler(cashierViewModel), new ErrorStateHandler(cashierViewModel), cashierViewModel.disposables);
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        // The returned boolean is whatever the fragment reports for the item, which tells the
        // toolbar whether the click was consumed.
        return OutletDetailFragment.handleMenuItem(this.fragment, item);
    }
}
