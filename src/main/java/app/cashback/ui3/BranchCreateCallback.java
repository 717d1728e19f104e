/*
 * Takes the string a PIN dialog hands to its listener after the pick-up confirmation and turns it
 * into an upload request on the fragment's LockScreenViewModel. The outlet, branch name and branch
 * address are fixed when the callback is built. The selected items are read from the fragment only
 * when the message arrives. The request runs through RequestRunner with four handler objects bound
 * to the view model, plus the view model's disposables.
 */
package app.cashback.ui3;

import app.cashier2.ProcessErrorHandler;
import app.cashier2.PostCashierEventG1;
import app.cashier2.PostCashierEventZ1;
import app.cashier2.ShowOkStateAction;
import app.cashier2.LockScreenViewModel;
import app.lockscreen.MessageListener;
import app.merchant.model.OutletSummary;
import app.network.RequestRunner;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import app.merchant.model.SuccessResponse;

import java.util.ArrayList;

public final class BranchCreateCallback implements MessageListener {
    public final OutletSummary outlet;
    public final String branchName;
    public final String branchAddress;
    public final RequestAbaQrFragment fragment;

    public BranchCreateCallback(RequestAbaQrFragment fragment, OutletSummary outlet, String branchName, String branchAddress) {
        this.fragment  = fragment;
        this.outlet = outlet;
        this.branchName = branchName;
        this.branchAddress = branchAddress;
    }

    @Override
    public final void onMessage(String message) {
        int i = RequestAbaQrFragment.DEFAULT_INDEX;
        RequestAbaQrFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OutletSummary outletSummary = this.outlet;
        Intrinsics.checkNotNullParameter(outletSummary, "$this_run");
        String branchName = this.branchName;
        Intrinsics.checkNotNullParameter(branchName, "$branchName");
        String branchAddress = this.branchAddress;
        Intrinsics.checkNotNullParameter(branchAddress, "$branchAddress");
        LockScreenViewModel lockScreenViewModel = fragment.getViewModel2();
        String outletId = outletSummary.getOutletId();
        // Read at message time, so items added or removed while the dialog was open are part of
        // the upload.
        ArrayList selectedItems = fragment.getSelectedItems();
        lockScreenViewModel.getClass();
        Intrinsics.checkNotNullParameter(outletId, "outletId");
        // The message goes in as the last argument of uploadFiles, after the outlet id, the branch
        // fields and the selected items.
        RequestRunner.execute((Single<SuccessResponse>) lockScreenViewModel.repository.uploadFiles(outletId, branchName, branchAddress, selectedItems, message),
                new PostCashierEventZ1(lockScreenViewModel), new PostCashierEventG1(lockScreenViewModel),
                new ShowOkStateAction(lockScreenViewModel), new ProcessErrorHandler(lockScreenViewModel),
                lockScreenViewModel.disposables);
    }
}
