/*
 * Copies the height of the observed view onto the binding's placeholder after each layout change,
 * once the ManagementTabFragment reports its layout as ready.
 */
package app.cashback.ui3;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.TransactionHistoryBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutHeightSyncListener implements View.OnLayoutChangeListener {
    public final ManagementTabFragment fragment;
    public final TransactionHistoryBinding binding;

    public LayoutHeightSyncListener(ManagementTabFragment fragment, TransactionHistoryBinding transactionHistoryBinding) {
        this.fragment = fragment;
        this.binding = transactionHistoryBinding;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ManagementTabFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TransactionHistoryBinding transactionHistoryBinding = this.binding;
        Intrinsics.checkNotNullParameter(transactionHistoryBinding, "$this_with");
        // Changes that arrive before layoutReady are ignored, so the placeholder keeps its earlier
        // height.
        if (fragment.layoutReady) {
            ViewGroup.LayoutParams params = transactionHistoryBinding.placeholder.getLayoutParams();
            params.height = view.getHeight();
            // Assigning the params again makes the placeholder lay out anew; a view laid out 480
            // px tall gives the placeholder a height of 480.
            transactionHistoryBinding.placeholder.setLayoutParams(params);
        }
    }
}
