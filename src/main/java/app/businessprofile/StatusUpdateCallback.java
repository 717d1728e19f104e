/*
 * Sends the remark status for the business profile once the PIN dialog that was given this
 * callback calls onMessage. It maps the requested toggle state to a flag, forwards the received
 * string, and subscribes four view model lambdas to the repository call, keeping the subscription
 * in the view model's disposables.
 */
package app.businessprofile;

import app.network.ApiResultHandler;
import app.lockscreen.MessageListener;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.ToggleContract;
import app.payway.ui.BusinessViewModel;
import app.payway.ui.PostAttemptErrorLambda;
import app.payway.ui.PostNamedCountLambda;
import app.payway.ui.ResetLoadingLambda;
import app.payway.ui.ShowIdleLambda;
import app.text.TextFormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StatusUpdateCallback implements MessageListener {
    /**
     * The ToggleState value string of the requested state, fixed when the PIN dialog was opened.
     */
    public final String status;
    /**
     * The adapter position of the toggled row, passed to the third and fourth lambdas.
     */
    public final int position;
    public final BusinessProfileDetailsFragment owner;

    public StatusUpdateCallback(BusinessProfileDetailsFragment businessProfileDetailsFragment, String str, int position) {
        this.owner = businessProfileDetailsFragment;
        this.status = str;
        this.position = position;
    }

    @Override // app.lockscreen.MessageListener
    public final void onMessage(String str) {
        int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
        BusinessProfileDetailsFragment businessProfileDetailsFragment = this.owner;
        Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
        String status = this.status;
        Intrinsics.checkNotNullParameter(status, "$status");
        BusinessViewModel viewModel = businessProfileDetailsFragment.getBusinessViewModel();
        BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = businessProfileDetailsFragment.businessProfileSummary;
        if (businessProfileSummary != null) {
            kotlin.text.Regex pattern = TextFormatUtils.combiningMarksPattern;
            String businessProfileId = businessProfileSummary.businessProfileId;
            // A profile without an id sends an empty string instead of failing.
            if (businessProfileId == null) {
                businessProfileId = "";
            }
            viewModel.getClass();
            String flag;
            // ENABLED maps to "0" and every other status, including DISABLED, maps to "1", so
            // enabling remarks sends "0".
            if (Intrinsics.areEqual(status, ToggleContract.ToggleState.ENABLED.getValue())) {
                flag = "0";
            } else {
                flag = "1";
            }
            int position;
            // The string received by onMessage is passed unchanged as the third argument of
            // updateRemarkStatus.
            ApiResultHandler.subscribe(viewModel.repository.updateRemarkStatus(businessProfileId, flag, str), new ResetLoadingLambda(viewModel), new ShowIdleLambda(viewModel), new PostNamedCountLambda(viewModel, flag, position = this.position), new PostAttemptErrorLambda(viewModel, position), viewModel.disposables);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
        throw null;
    }
}
