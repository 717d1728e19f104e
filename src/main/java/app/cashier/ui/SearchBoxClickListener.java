/*
 * Routes clicks on a SearchBoxView by action type. Type 0 forwards the click, with the clicked
 * View, to the search box's own click listener. Any other type collapses the box and then notifies
 * its clear listener. Either listener may be absent: on the forward path nothing happens, and on
 * the clear path only the collapse takes effect.
 */
package app.cashier.ui;

import android.view.View;

import com.daltabex.payway.ui.widget.SearchBoxView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBoxClickListener implements View.OnClickListener {
    /**
     * 0 forwards the click, and every other value clears.
     */
    public final int actionType;
    public final SearchBoxView searchBox;

    public SearchBoxClickListener(SearchBoxView searchBoxView, int i) {
        this.actionType = i;
        this.searchBox = searchBoxView;
    }

    @Override
    public final void onClick(View v) {
        int i = this.actionType;
        SearchBoxView searchBoxView = this.searchBox;
        switch (i) {
            case 0:
                int i2 = SearchBoxView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchBoxView, "this$0");
                View.OnClickListener onClickListener = searchBoxView.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    return;
                }
                return;
            default:
                int i3 = SearchBoxView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchBoxView, "this$0");
                // Collapsing runs before onClear, so the clear listener sees the box already
                // collapsed.
                searchBoxView.collapse();
                SearchBoxView.OnClearListener clearListener = searchBoxView.clearListener;
                if (clearListener != null) {
                    clearListener.onClear();
                    return;
                }
                return;
        }
    }
}
