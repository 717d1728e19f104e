/*
 * Turns a string from a message dialog on OutletDetailFragment into one of two requests, chosen by
 * the selector. A selector of 0 signs in with the string through the fragment's SignInViewModel.
 * Any other value confirms the string together with the outlet id through the CashierViewModel
 * repository.
 */
package app.cashback.ui3;

import app.cashier2.CashierErrorAction;
import app.cashier2.CashierLoadedAction;
import app.cashier2.CashierLoadingAction;
import app.cashier2.CashierSuccessAction;
import app.cashier2.CashierViewModel;
import app.lockscreen.MessageListener;
import app.network.RequestRunner;
import app.onboarding.SignInViewModel;
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class OutletSearchCallback implements MessageListener {
    public final int selector;
    public final OutletDetailFragment fragment;

    public OutletSearchCallback(OutletDetailFragment outletDetailFragment, int selector) {
        this.selector = selector;
        this.fragment = outletDetailFragment;
    }

    @Override
    public final void onMessage(String message) {
        int selector = this.selector;
        OutletDetailFragment fragment = this.fragment;
        switch (selector) {
            case 0: {
                int i = OutletDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getSignInViewModel().signIn(message);
            }
            break;
            default: {
                int i = OutletDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CashierViewModel viewModel = fragment.getViewModel2();
                // The outlet id is read when the message arrives and is also handed to
                // CashierSuccessAction, so the success handler receives the same id as the
                // request.
                String string = fragment.getOutletId();
                viewModel.getClass();
                // Runs through RequestRunner.launch with four handler objects bound to the view
                // model, plus the view model's disposables.
                RequestRunner.launch(viewModel.repository.confirmWithPin(string, message), new CashierLoadingAction(viewModel),
                        new CashierLoadedAction(viewModel), new CashierSuccessAction(viewModel, string),
                        new CashierErrorAction(viewModel), viewModel.disposables);
            }
            break;
        }
    }
}
