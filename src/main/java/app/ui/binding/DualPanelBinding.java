/*
 * Groups a ConstraintLayout root with two nested TransactionSummaryBinding instances, one for each
 * side of a two-panel layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TransactionSummaryBinding leftItem;

    @NonNull
    public final TransactionSummaryBinding rightItem;

    /**
     * Both nested bindings share a type, so passing them in the wrong order compiles and only
     * swaps which side each one addresses.
     */
    public DualPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TransactionSummaryBinding leftItem,
            @NonNull TransactionSummaryBinding rightItem
    ) {
        this.rootView = rootView;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
