// Carries the PIN branches of CallbackRouter.onMessage; CallbackRouter itself stays left out of the build.
package app.callback;

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;

import app.merchant.model.DefaultBusinessProfileResponse;
import app.merchant.model.Outlet2;
import app.merchant.model.PaymentMethod;
import app.merchant.model.ToggleContract;
import app.merchant.model.User;
import app.network.ApiResultHandler;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * A PIN dialog's listener: arg1 selects what the entered PIN confirms (10: remove cashier handler
 * from outlet detail fragment binder, 11: unlink the Telegram group of outlet handler, else: toggle
 * payment method handler of business profile fragment binder).
 */
public final class PinMessageRouter implements app.lockscreen.MessageListener {
    /**
     * Selects the branch that onMessage takes. Each branch casts binder and handler to its own
     * types, so a pair built for a different arg1 fails with ClassCastException when the PIN
     * arrives.
     */
    public final int arg1;
    /**
     * An OutletDetailFragment for arg1 10 and 11, and a BusinessProfileDetailsFragment otherwise.
     */
    public final Object binder;
    /**
     * The item acted on: a User for 10, an Outlet2 for 11, and an AcceptedPaymentMethod otherwise.
     */
    public final Object handler;

    /**
     * The arguments map in order to arg1, binder and handler.
     */
    public PinMessageRouter(int n, Object object, Object object2) {
        this.arg1 = n;
        this.binder = object;
        this.handler = object2;
    }

    /**
     * message is the entered PIN and is always the last request argument; each branch returns
     * right after subscribing.
     */
    @Override
    public final void onMessage(String message) {
        int arg1 = this.arg1;
        String empty = "";
        Object handler = this.handler;
        Object binder = this.binder;
        // Cases 10 and 11 share CashierViewModel and its repositories; every other value is
        // treated as the payment method toggle.
        switch (arg1) {
            case 10:
                {
                    app.ui.BaseFragment fragment = (OutletDetailFragment) binder;
                    User user = (User) handler;
                    int index = OutletDetailFragment.DEFAULT_INDEX;
                    // getViewModel is cast to CashierViewModel, so any other view model throws
                    // ClassCastException.
                    app.cashier2.CashierViewModel viewModel = (app.cashier2.CashierViewModel) fragment.getViewModel();
                    String userId = user.getId();
                    // A null user id is sent as an empty string.
                    String id = userId != null ? userId : empty;
                    // The success handler gets user.toUserDetails(), built now from the user as it
                    // stood when the PIN arrived.
                    ApiResultHandler.execute(viewModel.getCashierRepository().updateCashier(id, message), new app.cashier2.ShowLoadingAction3(viewModel),
                            new app.cashier2.ClearStateAction3(viewModel), new app.cashier2.PostDetailEvent(viewModel, user.toUserDetails()),
                            new app.cashier2.ErrorStateHandler2(viewModel), viewModel.disposables);
                    return;
                }
            case 11:
                {
                    app.ui.BaseFragment fragment = (OutletDetailFragment) binder;
                    Outlet2 outlet = (Outlet2) handler;
                    int index = OutletDetailFragment.DEFAULT_INDEX;
                    app.cashier2.CashierViewModel viewModel = (app.cashier2.CashierViewModel) fragment.getViewModel();
                    // outletId() is passed on unchanged, with no empty-string fallback.
                    String outletId = outlet.outletId();
                    // Uses the same loading, clearing and error handlers as arg1 10; only the
                    // success handler differs.
                    ApiResultHandler.execute(viewModel.repository.updateStatus(outletId, message), new app.cashier2.ShowLoadingAction3(viewModel),
                            new app.cashier2.ClearStateAction3(viewModel), new app.cashier2.PostNavigationV0(viewModel),
                            new app.cashier2.ErrorStateHandler2(viewModel), viewModel.disposables);
                    return;
                }
            default:
                {
                    // Both casts fail with ClassCastException when the pair was built for 10 or
                    // 11.
                    app.businessprofile.BusinessProfileDetailsFragment fragment = (app.businessprofile.BusinessProfileDetailsFragment) binder;
                    app.merchant.model.AcceptedPaymentMethod paymentMethod = (app.merchant.model.AcceptedPaymentMethod) handler;
                    int index = app.businessprofile.BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                    app.payway.ui.BusinessViewModel viewModel = fragment.getViewModel();
                    app.merchant.model.BusinessProfileResponse.BusinessProfileSummary summary = fragment.businessProfileSummary;
                    String businessProfileId = summary.businessProfileId;
                    // A null profile id is sent as an empty string. summary itself must be
                    // non-null.
                    String profileId = businessProfileId != null ? businessProfileId : empty;
                    ToggleContract.ToggleState status = paymentMethod.getStatus();
                    int position = paymentMethod.position;
                    String paymentMethodId = paymentMethod.getId();
                    // This toggles the method: ENABLED sends "0", and any other status, null
                    // included, sends "1". position is passed on so the success handler can update
                    // that row.
                    String newStatus = status == ToggleContract.ToggleState.ENABLED ? "0" : "1";
                    // Captures the row position before the request, for the success lambda below.
                    app.payway.ui.PostListResultLambda onToggled = new app.payway.ui.PostListResultLambda(viewModel, position);
                    // The request arguments are the profile id, the method id, the new status and
                    // the PIN.
                    ApiResultHandler.execute(viewModel.repository.updatePaymentMethodStatus(profileId, paymentMethodId, newStatus, message),
                            new app.payway.ui.ShowIdleLambdaF(viewModel), new app.payway.ui.ResetLoadingLambdaG(viewModel),
                            (DefaultBusinessProfileResponse response) -> {
                                // The business's payment methods in the answer update that row.
                                List<PaymentMethod> methods = response.getMerchant().getSupportedPaymentMethods();
                                // A null method list reaches the row handler as an empty list.
                                onToggled.invoke(methods != null ? methods : Collections.<PaymentMethod>emptyList());
                                // A Java lambda that stands in for a Kotlin function returning
                                // Unit must return Unit.INSTANCE.
                                return Unit.INSTANCE;
                            }, new app.payway.ui.ErrorCodeMapper(viewModel, position),
                            viewModel.disposables);
                    return;
                }
        }
    }
}
