/*
 * Binds a shapeable constraint-layout root that holds a RecyclerView with ID R.id.recyclerView.
 * bind looks the list up, and the holder exposes both the root and the list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShapeableConstraintLayout root;

    public RecyclerListBinding3(
            @NonNull ShapeableConstraintLayout root,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        // A null lookup result means the layout lacks the list, so binding stops with a
        // NullPointerException naming the ID's resource name.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires a ShapeableConstraintLayout.
        return new RecyclerListBinding3((ShapeableConstraintLayout) rootView, recyclerView);
    }
}
