/*
 * Holds a ConstraintLayout root with a RecyclerView, a nested SummaryTextBinding and a
 * ViewSwitcher. All are supplied to the constructor and kept in final fields, and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ViewSwitcherListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listTransaction;

    /**
     * A nested binding object rather than a view; its views are reached through its own fields.
     */
    @NonNull
    public final SummaryTextBinding textSummary;

    /**
     * A ViewSwitcher shows one of its two children at a time.
     */
    @NonNull
    public final ViewSwitcher viewMode;

    public ViewSwitcherListBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView listTransaction,
                                   @NonNull SummaryTextBinding textSummary,
                                   @NonNull ViewSwitcher viewMode) {
        this.rootView = rootView;
        this.listTransaction = listTransaction;
        this.textSummary = textSummary;
        this.viewMode = viewMode;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
