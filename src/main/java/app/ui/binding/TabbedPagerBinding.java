package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Coordinator root holding a collapsing app bar, tabs with a divider line, a pager, a list and a
 * fragment container.
 */
public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Separate from rootView though both are CoordinatorLayout; getRoot returns rootView only.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * includedToolbar and includedHeader are binding objects of different types, not Views; use
   * their own fields to reach child views.
   */
  @NonNull
  public final ConstraintRootBinding includedToolbar;

  @NonNull
  public final AppCompatImageView image;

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

  /**
   * rootView and coordinator share a type, so swapping them compiles but changes what getRoot
   * returns. Other arguments must follow this exact order.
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
      @NonNull final View tabLayoutLine, @NonNull final ViewPager viewPager) {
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
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
