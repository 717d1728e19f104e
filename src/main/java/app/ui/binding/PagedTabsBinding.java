package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

/**
 * loadingOverlay is held as a ProgressBinding object, not as a View.
 */
public final class PagedTabsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ProgressBinding loadingOverlay;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Once inflated, a ViewStub is replaced in its parent. After that this field still points to
     * the detached stub, not to the inflated view.
     */
    @NonNull
    public final ViewStub stubView;

    public PagedTabsBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull ProgressBinding loadingOverlay, @NonNull Toolbar toolbar,
            @NonNull ViewPager viewPager, @NonNull ViewStub stubView) {
        this.root = root;
        this.appBar = appBar;
        this.loadingOverlay = loadingOverlay;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
