/*
 * Holds a NestedScrollView root and two TextInputEditText fields, passed in resolved; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class TwoInputBinding implements ViewBinding {
  /**
   * Typed as View although the constructor accepts only a NestedScrollView, so scroll methods need
   * a cast.
   */
  @NonNull public final View rootView;

  @NonNull public final TextInputEditText firstInput;

  @NonNull public final TextInputEditText secondInput;

  /**
   * The two inputs share one type and are matched by position only.
   */
  public TwoInputBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
