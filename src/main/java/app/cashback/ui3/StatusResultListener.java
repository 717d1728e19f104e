/*
 * Receives a PIN token after confirmation and asks OutletDetailFragment to update the outlet,
 * passing the status captured at construction together with that token. Both type values run
 * identical code, so the type does not change the outcome.
 */
package app.cashback.ui3;

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;

import app.lockscreen.MessageListener;

import kotlin.jvm.internal.Intrinsics;

public final class StatusResultListener implements MessageListener {
    public final int type;
    public final OutletDetailFragment fragment;
    /**
     * The status is fixed when the listener is built, so the update applies the status chosen
     * before the PIN prompt, not a value read afterwards.
     */
    public final String status;

    public StatusResultListener(OutletDetailFragment outletDetailFragment, String status, int type) {
        this.type = type;
        this.fragment = outletDetailFragment;
        this.status = status;
    }

    @Override // app.lockscreen.MessageListener
    public final void onMessage(String pinTokenId) {
        int type = this.type;
        String status = this.status;
        OutletDetailFragment outletDetailFragment = this.fragment;
        switch (type) {
            case 0:
                int i3 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(status, "$status");
                outletDetailFragment.updateOutlet(status, pinTokenId);
                break;
            default:
                int i4 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(status, "$status");
                outletDetailFragment.updateOutlet(status, pinTokenId);
                break;
        }
    }
}
