/*
 * Binds an AppBarLayout that holds a collapsing toolbar and a Toolbar. bind treats the view passed
 * in as the app bar, checks that collapsingToolbar and toolbar exist beneath it in that order, and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import views.ViewFinder;

public final class ToolbarBinding implements ViewBinding {
    public final AppBarLayout rootView;

    /**
     * When built by bind this is the same object as rootView, because bind passes the root for
     * both.
     */
    public final AppBarLayout contentAppBar;

    public final Toolbar toolbar;

    public ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout contentAppBar,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentAppBar = contentAppBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view error.
            AppBarLayout contentAppBar = (AppBarLayout) rootView;

            // id is set before the lookup, so if this view is absent the error path names
            // collapsingToolbar.
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar =
                    (CollapsingToolbarLayout) ViewFinder.findChildViewById(rootView, R.id.collapsingToolbar);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarBinding(contentAppBar, contentAppBar, toolbar);
        }
        // For example, a root that lacks R.id.toolbar arrives here with id set to R.id.toolbar,
        // and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
