/*
 * Holds the views of a list screen: a ConstraintLayout root, two frame containers, a RecyclerView
 * and an empty-state view. It only stores what the constructor is given and offers no lookup, so
 * the caller finds each view, and getRoot returns the root it got.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  public ListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull RecyclerView recyclerView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
