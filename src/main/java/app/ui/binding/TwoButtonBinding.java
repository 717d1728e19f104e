/*
 * Holds a ConstraintLayout root with two buttons and a hint text view in final fields. The
 * constructor stores the caller's references unchecked, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final MaterialTextView hint;

  /**
   * buttonLeft and buttonRight share a type, so swapping the arguments compiles but reverses the
   * two buttons.
   */
  public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLeft,
      @NonNull Button buttonRight, @NonNull MaterialTextView hint) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.hint = hint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
