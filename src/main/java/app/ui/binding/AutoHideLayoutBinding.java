/*
 * Holds a ConstraintLayout root, a nested ErrorCodeBinding and two AutoHideTextView children, all
 * passed in already resolved. Nothing is looked up or checked here, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.AutoHideTextView;

import app.binding.ErrorCodeBinding;
import androidx.viewbinding.ViewBinding;

public final class AutoHideLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ErrorCodeBinding dialogBinding;

  @NonNull public final AutoHideTextView subtitleView;

  @NonNull public final AutoHideTextView titleView;

  /**
   * The parameter order is dialogBinding, subtitleView, titleView; the two text views share one
   * type, so swapping them still compiles.
   */
  public AutoHideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorCodeBinding dialogBinding, @NonNull AutoHideTextView subtitleView,
      @NonNull AutoHideTextView titleView) {
    this.rootView = rootView;
    this.dialogBinding = dialogBinding;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
