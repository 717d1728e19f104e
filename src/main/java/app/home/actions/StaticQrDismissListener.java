/*
 * Last step of the home tip chain: wraps the fragment's account and the fragment in a
 * KhqrAnnouncementAction and passes it to the pending-task queue's runWhenStarted. If the account
 * field is unset, it throws instead and nothing is queued.
 */
package app.home.actions;

import android.widget.PopupWindow;

import com.daltabex.payway.feature.home.HomeFragment;

import app.merchant.model.MerchantProfileResponse;

import kotlin.jvm.internal.Intrinsics;

public final class StaticQrDismissListener implements PopupWindow.OnDismissListener {
    public final HomeFragment fragment;
    public StaticQrDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onDismiss() {
        HomeFragment home = fragment;
        Intrinsics.checkNotNullParameter(home, "this$0");
        MerchantProfileResponse merchantProfileResponse = home.account;
        if (merchantProfileResponse != null) {
            home.getPendingTasks().runWhenStarted(new KhqrAnnouncementAction(merchantProfileResponse, home));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("account");
            throw null;
        }
    }
}
