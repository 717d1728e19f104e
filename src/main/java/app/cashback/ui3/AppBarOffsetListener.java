/*
 * Lets the transaction history refresh layout accept swipes only while the app bar is at rest, by
 * listening to AppBarLayout offset changes for a ManagementTabFragment.
 */
package app.cashback.ui3;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.TransactionHistoryBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ManagementTabFragment fragment;

    public AppBarOffsetListener(ManagementTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ManagementTabFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TransactionHistoryBinding binding = fragment.getBinding();
        // An offset of 0 means the app bar is fully expanded, and any scroll, such as -40, turns
        // swiping off.
        binding.refreshLayout.setCanSwipe(verticalOffset == 0);
    }
}
