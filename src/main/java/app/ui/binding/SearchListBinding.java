package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.SearchBoxView;

/**
 * rootView and container are both CoordinatorLayouts, and getRoot returns rootView, not container.
 * The view field is a FragmentContainerView, so its content is placed by a fragment manager, not
 * by this binding.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final ProgressBinding toolbarPanel;

  @NonNull
  public final RecyclerView tranferRecylerview;

  @NonNull
  public final SearchBoxView txvSearch;

  @NonNull
  public final FragmentContainerView view;

  public SearchListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull FrameLayout filterLayout,
      @NonNull ProgressBinding toolbarPanel, @NonNull RecyclerView tranferRecylerview,
      @NonNull SearchBoxView txvSearch, @NonNull FragmentContainerView view) {
    this.rootView = rootView;
    this.container = container;
    this.filterLayout = filterLayout;
    this.toolbarPanel = toolbarPanel;
    this.tranferRecylerview = tranferRecylerview;
    this.txvSearch = txvSearch;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
