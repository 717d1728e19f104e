/*
 * Holds a ConstraintLayout root with one Button and one TextInputEditText, stored exactly as
 * passed in. getRoot returns the ConstraintLayout, and no views are looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class InputButtonBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button button;

  @NonNull public final TextInputEditText input;

  public InputButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
