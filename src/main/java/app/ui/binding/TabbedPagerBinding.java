/*
 * Looks up a merchant-management screen under a CoordinatorLayout root. It covers an app bar with
 * a collapsing toolbar, an inner coordinator, a background image and its overlay, a fragment
 * container, a scroll view, a list, tabs with a view pager, and two included layouts. bind tries
 * thirteen ids in a fixed order and either constructs the binding or throws with the name of the
 * first id it could not find. One included layout is wrapped directly in a ConstraintRootBinding,
 * the other through ProgressBinding.bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.daltabex.payway.R;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Looked up under coordinatorLayout among the root's descendants, so it is a different object
   * from rootView even though both are CoordinatorLayouts.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Built around the ConstraintLayout found under haveMultipleBusinessesLayout; no lookups happen
   * inside it.
   */
  @NonNull
  public final ConstraintRootBinding includedToolbar;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Built by ProgressBinding.bind from the view found under loading.
   */
  @NonNull
  public final ProgressBinding includedHeader;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLayoutLine;

  @NonNull
  public final ViewPager viewPager;

  /** Dark layer over the blurred logo; fades in once the logo is set. */
  @NonNull
  public final View vImageOverlay;

  /**
   * Arguments are positional and follow the same id order bind uses, so inserting a parameter
   * means editing both this signature and the call in bind.
   */
  public TabbedPagerBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar,
      @NonNull final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final CoordinatorLayout coordinator,
      @NonNull final ConstraintRootBinding includedToolbar,
      @NonNull final AppCompatImageView image, @NonNull final ProgressBinding includedHeader,
      @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final NestedScrollView scrollView,
      @NonNull final RecyclerView recyclerView, @NonNull final TabLayout tabLayout,
      @NonNull final View tabLayoutLine, @NonNull final ViewPager viewPager,
      @NonNull final View vImageOverlay) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.includedToolbar = includedToolbar;
    this.image = image;
    this.includedHeader = includedHeader;
    this.fragmentContainer = fragmentContainer;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tabLayoutLine = tabLayoutLine;
    this.viewPager = viewPager;
    this.vImageOverlay = vImageOverlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds fragment_merchant_management; a missing id throws naming that id. */
  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves it on the failing id. If the layout lacks
    // tabLayoutLine, the throw reports that name even though tabLayout was found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) break missingId;
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) break missingId;
      id = R.id.haveMultipleBusinessesLayout;
      // Typed as ConstraintLayout at the lookup, so the included layout's root must be a
      // ConstraintLayout, or the assignment fails with ClassCastException.
      ConstraintLayout includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) break missingId;
      id = R.id.imgBackgroundLogo;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) break missingId;
      id = R.id.loading;
      // Kept as a plain View until construction, where ProgressBinding.bind wraps it after all
      // thirteen lookups have passed.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) break missingId;
      id = R.id.mapFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) break missingId;
      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.rcvBusinessProfile;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      id = R.id.tabLayoutLine;
      View tabLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLine == null) break missingId;
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // Looked up last and kept as a plain View, so any view type under vImageOverlay is accepted.
      id = R.id.vImageOverlay;
      View vImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vImageOverlay == null) break missingId;
      // The cast requires rootView to be the screen's root CoordinatorLayout; another root type
      // throws ClassCastException before construction.
      return new TabbedPagerBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          coordinator, new ConstraintRootBinding(includedToolbar), image,
          ProgressBinding.bind(includedHeader), fragmentContainer, scrollView, recyclerView,
          tabLayout, tabLayoutLine, viewPager, vImageOverlay);
    }
    // getResourceName expands the failing id to its full package, type and entry name for the
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
