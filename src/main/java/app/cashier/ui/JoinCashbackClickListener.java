/*
 * Dismisses a HomeAlertJoinCashbackView alert on click by sliding it down and hiding it. It then
 * passes the business id to the view's listener, if any: through onDetailsClicked for action type
 * 0, or onJoinNowClicked for any other type. Each instance is bound to one view, one id and one
 * type, so the details and join buttons each get their own object.
 */
package app.cashier.ui;

import android.view.View;

import com.daltabex.payway.ui.widget.HomeAlertJoinCashbackView;

import app.ui2.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class JoinCashbackClickListener implements View.OnClickListener {
    /**
     * 0 selects details, and any other value selects join now, so an unexpected value acts as
     * join.
     */
    public final int actionType;
    public final String businessId;
    public final HomeAlertJoinCashbackView cashbackView;

    public JoinCashbackClickListener(HomeAlertJoinCashbackView homeAlertJoinCashbackView, String str, int i) {
        this.actionType = i;
        this.cashbackView = homeAlertJoinCashbackView;
        this.businessId = str;
    }

    @Override
    public final void onClick(View v) {
        int i = this.actionType;
        String str = this.businessId;
        HomeAlertJoinCashbackView homeAlertJoinCashbackView = this.cashbackView;
        switch (i) {
            case 0:
                int i2 = HomeAlertJoinCashbackView.DEFAULT_INDEX;
                // A null view or id throws here, before the alert is hidden or any callback runs.
                Intrinsics.checkNotNullParameter(homeAlertJoinCashbackView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$businessId");
                // Hiding runs before the listener lookup, so the alert is dismissed even when the
                // listener is null.
                ViewExtKt.slideDownAndHide(homeAlertJoinCashbackView);
                HomeAlertJoinCashbackView.Listener listener = homeAlertJoinCashbackView.listener;
                if (listener != null) {
                    listener.onDetailsClicked(str);
                    return;
                }
                return;
            default:
                int i3 = HomeAlertJoinCashbackView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeAlertJoinCashbackView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$businessId");
                ViewExtKt.slideDownAndHide(homeAlertJoinCashbackView);
                HomeAlertJoinCashbackView.Listener listener2 = homeAlertJoinCashbackView.listener;
                if (listener2 != null) {
                    listener2.onJoinNowClicked(str);
                    return;
                }
                return;
        }
    }
}
