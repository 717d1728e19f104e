/*
 * Holds a constraint-layout root, a RecyclerView and two nested bindings stored as headerView and
 * footerView. Instances come only from the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageLabelBinding headerView;

    @NonNull
    public final ImageTextPairBinding footerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * frameLayout1 becomes headerView and view2 becomes footerView; the mapping goes by position,
     * whatever the parameter names suggest.
     */
    public RecyclerListBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ShapeableImageLabelBinding frameLayout1, @NonNull ImageTextPairBinding view2,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.headerView = frameLayout1;
        this.footerView = view2;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
