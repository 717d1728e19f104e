/*
 * Binds an inflated app bar by checking that it holds a collapsing toolbar and a toolbar, then
 * wraps only the AppBarLayout root; the two children are found but not kept in fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    public CollapsingToolbarBinding(@NonNull AppBarLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CollapsingToolbarBinding bind(@NonNull View rootView) {
        // The cast runs before any check, so a root that is not an AppBarLayout fails with
        // ClassCastException rather than with the missing-view message.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;
        int id;
        // Each lookup stores its ID in id before searching, so when a break jumps past the return,
        // the throw below names the view that was not found.
        missingId: {
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new CollapsingToolbarBinding(appBarLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
