/*
 * Sends a tip status change confirmed by a PIN. The profile id is read from the owning fragment
 * when the PIN arrives, not when the listener is built.
 */
package app.businessprofile;

import app.network.ApiResultHandler;
import app.lockscreen.MessageListener;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.ToggleContract;
import app.payway.ui.BusinessViewModel;
import app.payway.ui.ClearStateCallback;
import app.payway.ui.ErrorCodeMapper;
import app.payway.ui.MessageStateMapper;
import app.payway.ui.ResetStateAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * The PIN listener of the tip switch (the MessageListener role of TippingStatusCallback): the
 * entered PIN confirms updateTipStatus for the requested status, and the row position goes to the
 * success and error handlers. Tip counterpart of StatusUpdateCallback.
 */
public final class TipStatusPinListener implements MessageListener {
    /**
     * Read at PIN time for its view model and its businessProfileSummary.
     */
    public final BusinessProfileDetailsFragment owner;
    /**
     * Row index handed to both the success handler and the error handler.
     */
    public final int position;
    /**
     * The requested status, compared with the ENABLED value to choose the flag.
     */
    public final String status;

    /** The parameter order (position, owner, status) is TippingStatusCallback's. */
    public TipStatusPinListener(int position, BusinessProfileDetailsFragment owner, String status) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    /**
     * The PIN arrives as str, and the request's subscription is added to the view model's
     * disposables.
     */
    @Override // app.lockscreen.MessageListener
    public final void onMessage(String str) {
        BusinessProfileDetailsFragment businessProfileDetailsFragment = this.owner;
        BusinessViewModel viewModel = businessProfileDetailsFragment.getBusinessViewModel();
        BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = businessProfileDetailsFragment.businessProfileSummary;
        // businessProfileSummary behaves as a Kotlin lateinit property here: while it is unset,
        // the PIN ends in UninitializedPropertyAccessException and no request is sent.
        if (businessProfileSummary == null) {
            Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
            throw null;
        }
        String businessProfileId = businessProfileSummary.businessProfileId;
        // A missing profile id is sent as an empty string rather than aborting the request.
        if (businessProfileId == null) {
            businessProfileId = "";
        }
        // The flag is inverted relative to the switch: ENABLED sends "0", and any other status
        // sends "1".
        String flag = "1";
        // Because the comparison starts from the constant, a null status throws nothing and sends
        // "1".
        if (ToggleContract.ToggleState.ENABLED.getValue().equals(status)) {
            flag = "0";
        }
        // The received message (the PIN) is the third argument of the tip update.
        ApiResultHandler.subscribe(viewModel.repository.updateTipStatus(businessProfileId, flag, str), new ResetStateAction(viewModel), new ClearStateCallback(viewModel), new MessageStateMapper(viewModel, flag, position), new ErrorCodeMapper(viewModel, position), viewModel.disposables);
    }
}
