/*
 * Serves three unrelated callback roles through one set of fields whose types depend on the role.
 * It acts as a critical section that schedules an Uploader's next attempt, as a geocoding source
 * that feeds an emitter, and as a MessageListener that sends a tip status. Each role casts owner
 * and value to its own types, so an instance only works in the role that matches how it was built.
 * In the listener role, it maps the requested toggle state to a flag and sends it with
 * updateTipStatus, the same way the remark callback does.
 */
package app.businessprofile;

import com.daltabex.payway.util.PlaceSdk;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

import app.network.ApiResultHandler;
import app.lockscreen.MessageListener;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.ToggleContract;
import app.payway.ui.BusinessViewModel;
import app.payway.ui.ClearStateCallback;
import app.payway.ui.ErrorCodeMapper;
import app.payway.ui.MessageStateMapper;
import app.payway.ui.ResetStateAction;
import app.text.TextFormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TippingStatusCallback implements MessageListener, ek.s_2, SynchronizationGuard.CriticalSection {
    /**
     * Holds an Uploader, a PlaceSdk or a BusinessProfileDetailsFragment depending on the role; a
     * mismatched type fails with ClassCastException when that role's method runs.
     */
    public final Object owner;
    public final int position;
    /**
     * Holds a TransportContext, a LatLng or the ToggleState value string, matching the owner's
     * role.
     */
    public final Object value;

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext transportContext = (TransportContext) this.value;
        // The stored attempt number is raised by one, so an instance built with position 2
        // schedules attempt 3.
        int nextAttempt = this.position + 1;
        uploader.workScheduler.schedule(transportContext, nextAttempt);
        return null;
    }

    @Override // ek.s_2
    public final void f(pk.a_2.a_3 emitter) throws IOException {
        // The position is passed through unchanged as the geocoding call's third argument,
        // together with the emitter.
        PlaceSdk.geocodeLatLng((PlaceSdk) this.owner, (LatLng) this.value, this.position, emitter);
    }

    public TippingStatusCallback(int position, Object owner, Object value) {
        this.owner = owner;
        this.value = value;
        this.position = position;
    }

    @Override // app.lockscreen.MessageListener
    public final void onMessage(String str) {
        BusinessProfileDetailsFragment businessProfileDetailsFragment = (BusinessProfileDetailsFragment) this.owner;
        String status = (String) this.value;
        int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
        Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(status, "$status");
        BusinessViewModel viewModel = businessProfileDetailsFragment.getBusinessViewModel();
        BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = businessProfileDetailsFragment.businessProfileSummary;
        if (businessProfileSummary != null) {
            kotlin.text.Regex pattern = TextFormatUtils.combiningMarksPattern;
            String businessProfileId = businessProfileSummary.businessProfileId;
            if (businessProfileId == null) {
                businessProfileId = "";
            }
            viewModel.getClass();
            String flag = "1";
            // The flag starts as "1" and switches to "0" only when the status equals ENABLED,
            // which gives the same mapping as the remark callback.
            if (Intrinsics.areEqual(status, ToggleContract.ToggleState.ENABLED.getValue())) {
                flag = "0";
            }
            int position;
            // The received string becomes the third argument of updateTipStatus, and the position
            // goes to the last two lambdas.
            ApiResultHandler.subscribe(viewModel.repository.updateTipStatus(businessProfileId, flag, str), new ResetStateAction(viewModel), new ClearStateCallback(viewModel), new MessageStateMapper(viewModel, flag, position = this.position), new ErrorCodeMapper(viewModel, position), viewModel.disposables);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
        throw null;
    }
}
