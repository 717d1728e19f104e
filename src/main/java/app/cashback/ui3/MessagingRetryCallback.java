/*
 * Serves two unrelated callers through shared fields whose meaning depends on the interface in
 * use. As a MessageListener, the fields hold an OutletListFragment and an Outlet2, and the message
 * updates that outlet through OutletViewModel2. As a Continuation, they hold a Context and an
 * Intent. A mismatched pair fails with ClassCastException at the first cast.
 */
package app.cashback.ui3;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.cashier2.OutletErrorAction;
import app.cashier2.OutletLoadedAction;
import app.cashier2.OutletLoadingAction;
import app.cashier2.OutletSuccessAction;
import app.cashier2.OutletViewModel2;
import app.lockscreen.MessageListener;
import app.merchant.model.Outlet2;
import app.network.RequestRunner;
import app.ui.BaseFragment;
import com.daltabex.payway.feature.management.outlet.fragment.OutletListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MessagingRetryCallback implements MessageListener, kf.Continuation {
    public final Object context;
    public final Parcelable intent;
    /**
     * Passed on unchanged as the third argument in both paths.
     */
    public final boolean retry;

    public MessagingRetryCallback(Object output, Parcelable intent, boolean retry) {
        this.context = output;
        this.intent = intent;
        this.retry = retry;
    }

    @Override
    public final void onMessage(String message) {

        BaseFragment fragment = (OutletListFragment) this.context;
        Outlet2 outlet = (Outlet2) this.intent;
        boolean retry = this.retry;
        int index = OutletListFragment.DEFAULT_INDEX8;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(outlet, "$outlet");
        OutletViewModel2 outletViewModel2 = (OutletViewModel2) fragment.getViewModel2();
        String id = outlet.getId();
        outletViewModel2.getClass();
        Intrinsics.checkNotNullParameter(id, "outletId");
        // The outlet id is read when the message arrives, and the message and retry flag follow it
        // into updateOutlet.
        RequestRunner.execute(outletViewModel2.outletRepository.updateOutlet(id, message, retry), OutletLoadingAction.INSTANCE,
                OutletLoadedAction.INSTANCE, new OutletSuccessAction(outletViewModel2), new OutletErrorAction(outletViewModel2),
                outletViewModel2.disposables);
    }

    @Override
    public final Object then(kf.Task task) {
        Context context = (Context) this.context;
        Intent intent = (Intent) this.intent;
        Object lock = com.google.firebase.messaging.i_2.c;
        // A new task is built from the context, intent and retry flag only when the je.g_2 check
        // passes and the task's result is the integer 402; otherwise the incoming task is returned
        // as it is.
        return (je.g_2.a() && ((Integer) task.m()).intValue() == 402) ? com.google.firebase.messaging.i_2.a(context, intent, this.retry).h(new l.b_2(2), new hh.a_2(4)) : task;
    }
}
