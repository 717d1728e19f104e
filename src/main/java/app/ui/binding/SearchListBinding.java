/*
 * Binds a search list screen under a CoordinatorLayout root. It holds an inner coordinator, a
 * filter area, a loading panel wrapped by ProgressBinding, a RecyclerView, a custom search box and
 * a fragment container. bind resolves each by id in a fixed order and throws on the first absent
 * one. Five getters return some of the same objects under the names the search screens use, so
 * either set of names reaches identical views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

import com.daltabex.payway.ui.widget.SearchBoxView;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * container is a second CoordinatorLayout nested inside the root and found by id, so it is a
   * different object from rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout filterLayout;

  /**
   * toolbarPanel is a ProgressBinding built from the view with id loadingLayout, not a toolbar
   * view.
   */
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

  /** The names the search fragments (app.cashback.ui3.SearchListFragment) use for these views. */
  @NonNull
  public CoordinatorLayout getCoordinatorLayout() {
    // Each getter returns an existing field, so nothing is looked up or created on access. For
    // example, getCoordinatorLayout returns container, not rootView.
    return container;
  }

  @NonNull
  public ProgressBinding getLoadingLayout() {
    return toolbarPanel;
  }

  @NonNull
  public RecyclerView getRecyclerView() {
    return tranferRecylerview;
  }

  @NonNull
  public SearchBoxView getSearchBox() {
    return txvSearch;
  }

  @NonNull
  public FragmentContainerView getSearchFragmentContainer() {
    return view;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches below the root and never matches the root itself, so
    // the root's own id cannot satisfy this lookup.
    int id = R.id.coordinatorLayout;
    CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = R.id.filterLayout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout != null) {
        id = R.id.loadingLayout;
        // The loading panel is first found as a plain View and only then wrapped, so a missing
        // panel is reported here as a missing id.
        View loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout != null) {
          // ProgressBinding.bind runs as soon as the panel is found, before the recycler view,
          // search box and fragment container are looked up.
          ProgressBinding toolbarPanel = ProgressBinding.bind(loadingLayout);
          id = R.id.recyclerView;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView != null) {
            id = R.id.searchBox;
            SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBox != null) {
              id = R.id.searchFragmentContainer;
              FragmentContainerView view = ViewBindings.findChildViewById(rootView, id);
              if (view != null) {
                // The root is cast to CoordinatorLayout only after all six lookups succeed.
                return new SearchListBinding((CoordinatorLayout) rootView, container, filterLayout,
                    toolbarPanel, recyclerView, searchBox, view);
              }
            }
          }
        }
      }
    }
    // id holds the last id tried, which is the one that was missing, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
