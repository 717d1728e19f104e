/*
 * Runs when a message arrives for a row on the outlet list screen. It sends a draft update for
 * that outlet, using the message text, the outlet's id and the enable flag fixed at construction.
 * ApiResultHandler.handle connects the request to start, finish, success and error callbacks. It
 * also adds the request to the view model's disposables.
 */
package app.cashback.ui3;

import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment;

import app.network.ApiResultHandler;
import app.lockscreen.MessageListener;
import app.merchant.model.Outlet2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import app.merchant.model.OutletDetailResponse;
import viewmodel.OutletListErrorCallback;
import viewmodel.OutletListFinishCallback;
import viewmodel.OutletListStartCallback;
import viewmodel.OutletListSuccessCallback;
import app.cashier2.OutletViewModel2;

public final class OutletFragmentCallbackA implements MessageListener {
    public final OutletListFragment fragment;
    /**
     * Row index handed to the success callback along with the view model.
     */
    public final int position;
    public final Outlet2 outlet;
    /**
     * Sent unchanged as the third argument of updateDraft.
     */
    public final boolean enable;

    public OutletFragmentCallbackA(OutletListFragment outletListFragment, int position, Outlet2 outlet2, boolean enable) {
        this.fragment = outletListFragment;
        this.position = position;
        this.outlet = outlet2;
        this.enable = enable;
    }

    @Override
    public final void onMessage(String str) {
        int marker = OutletListFragment.INIT_MARKER;
        OutletListFragment outletListFragment = this.fragment;
        // Both captured references are checked first, so a listener built with a null fragment or
        // outlet throws before any request is made.
        Intrinsics.checkNotNullParameter(outletListFragment, "this$0");
        Outlet2 outlet2 = this.outlet;
        Intrinsics.checkNotNullParameter(outlet2, "$outlet");
        // The fragment's view model is cast to OutletViewModel2, so a different type throws
        // ClassCastException here.
        OutletViewModel2 viewModel = (OutletViewModel2) outletListFragment.getViewModel2();
        String outletId = outlet2.getId();
        // The incoming message is passed as the second updateDraft argument, between the outlet id
        // and the enable flag.
        ApiResultHandler.handle((Single<OutletDetailResponse>) viewModel.outletRepository.updateDraft(outletId, str, this.enable), OutletListStartCallback.INSTANCE, OutletListFinishCallback.INSTANCE, new OutletListSuccessCallback(viewModel, this.position), new OutletListErrorCallback(viewModel), viewModel.disposables);
    }
}
