/*
 * Gathers the views of a single-input form: a CoordinatorLayout root, a FrameLayout, a scroll
 * view, one text input with its layout, a Button and a nested ProgressBinding. Every reference is
 * passed in already resolved and the constructor only stores it. getRoot returns the
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.DefaultTextInputLayout;
import com.daltabex.payway.ui.widget.textinput.DefaultTextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class DefaultFormBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final FrameLayout frame;

  @NonNull public final ProgressBinding headerBinding;

  @NonNull public final Button button;

  @NonNull public final DefaultTextInputEditText input;

  @NonNull public final DefaultTextInputLayout inputLayout;

  @NonNull public final ShapeableNestedScrollView scrollView;

  /**
   * The parameter order differs from the field order: headerBinding is taken fifth and inputLayout
   * last. Match callers to this signature, not to the field list.
   */
  public DefaultFormBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frame,
      @NonNull Button button, @NonNull DefaultTextInputEditText input,
      @NonNull ProgressBinding headerBinding, @NonNull ShapeableNestedScrollView scrollView,
      @NonNull DefaultTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.headerBinding = headerBinding;
    this.button = button;
    this.input = input;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
