/*
 * Binds a screen with a CoordinatorLayout root holding an app bar, a toolbar, a ViewPager, a
 * ViewStub and an included progress layout. bind looks up these five children by id in order. The
 * first missing one ends the search and is named in a NullPointerException. Otherwise the included
 * view is wrapped by ProgressBinding.bind, and all the parts go into one binding. The fields
 * loading and loadingOverlay hold the same nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public final class PagedTabsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ProgressBinding loadingOverlay;

    /** The loading overlay (loadingOverlay), under the name the screens use. */
    @NonNull
    public final ProgressBinding loading;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * A ViewStub is an empty placeholder until it is inflated, and inflation removes it from the
     * hierarchy, so afterwards this reference no longer points at a visible view.
     */
    @NonNull
    public final ViewStub stubView;

    public PagedTabsBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull ProgressBinding loadingOverlay, @NonNull Toolbar toolbar,
            @NonNull ViewPager viewPager, @NonNull ViewStub stubView) {
        this.root = root;
        this.appBar = appBar;
        this.loadingOverlay = loadingOverlay;
        // The same object as loadingOverlay, assigned from the same parameter.
        this.loading = loadingOverlay;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    /** Binds fragment_generic_management; a missing id throws naming that id. */
    @NonNull
    public static PagedTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = R.id.loading;
            // Kept as a plain View because it goes to ProgressBinding.bind, which runs only after
            // all five lookups succeed.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            id = R.id.stubView;
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) break missingId;
            // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new PagedTabsBinding((CoordinatorLayout) rootView, appBar,
                    ProgressBinding.bind(loading), toolbar, viewPager, stubView);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
