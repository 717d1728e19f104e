/*
 * Pairs a ConstraintLayout root with the one RecyclerView it holds, so a caller can set the list's
 * adapter and layout manager through the field. Both views are stored exactly as the constructor
 * receives them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    // Named view(s)
    @NonNull
    public final RecyclerView recyclerView;

    public ConstraintRecyclerBinding(
        @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
