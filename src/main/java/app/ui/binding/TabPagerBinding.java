package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * CoordinatorLayout root holding tabs, a pager, an action button and toolbarPanel. The field named
 * view is the ViewPager, not a generic View.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final ProgressBinding toolbarPanel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager view;

  public TabPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton action,
      @NonNull ProgressBinding toolbarPanel, @NonNull TabLayout tabs, @NonNull ViewPager view) {
    this.rootView = rootView;
    this.action = action;
    this.toolbarPanel = toolbarPanel;
    this.tabs = tabs;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
