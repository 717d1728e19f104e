/*
 * Runs when a message arrives on the outlet detail screen. It sends a draft update for the outlet,
 * using the message text, the outlet's id and the enable flag fixed at construction.
 * ApiResultHandler.handle connects the request to start, finish, success and error callbacks tied
 * to the search view model. It also adds the request to that model's disposables.
 */
package app.cashback.ui3;

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2;

import app.network.ApiResultHandler;
import app.lockscreen.MessageListener;
import app.merchant.model.Outlet2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import app.merchant.model.OutletDetailResponse;
import viewmodel.OutletSearchErrorCallback;
import viewmodel.OutletSearchFinishCallback;
import viewmodel.OutletSearchStartCallback;
import viewmodel.OutletSearchSuccessCallback;
import app.cashier2.OutletSearchViewModel;

public final class OutletFragmentCallbackB implements MessageListener {
    public final OutletDetailFragment2 fragment;
    /**
     * Index passed to OutletSearchSuccessCallback together with the view model.
     */
    public final int position;
    public final Outlet2 outlet;
    /**
     * Sent unchanged as the third argument of updateDraft.
     */
    public final boolean enable;

    public OutletFragmentCallbackB(OutletDetailFragment2 outletDetailFragment2, int position, Outlet2 outlet2, boolean enable) {
        this.fragment = outletDetailFragment2;
        this.position = position;
        this.outlet = outlet2;
        this.enable = enable;
    }

    @Override
    public final void onMessage(String str) {
        int marker = OutletDetailFragment2.INIT_MARKER;
        OutletDetailFragment2 outletDetailFragment2 = this.fragment;
        // The fragment and outlet are checked before use, so a null one throws before any request
        // starts.
        Intrinsics.checkNotNullParameter(outletDetailFragment2, "this$0");
        Outlet2 outlet2 = this.outlet;
        Intrinsics.checkNotNullParameter(outlet2, "$outlet");
        // The fragment's view model is cast to OutletSearchViewModel, so a different type throws
        // ClassCastException.
        OutletSearchViewModel viewModel = (OutletSearchViewModel) outletDetailFragment2.getViewModel2();
        String outletId = outlet2.getId();
        // The repository is reached through getOutletRepository(), and the message string is
        // passed between the outlet id and the enable flag.
        ApiResultHandler.handle((Single<OutletDetailResponse>) viewModel.getOutletRepository().updateDraft(outletId, str, this.enable), OutletSearchStartCallback.INSTANCE, OutletSearchFinishCallback.INSTANCE, new OutletSearchSuccessCallback(viewModel, this.position), new OutletSearchErrorCallback(viewModel), viewModel.disposables);
    }
}
