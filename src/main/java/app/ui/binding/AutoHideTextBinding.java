/*
 * Holds a ConstraintLayout root with an AutoHideTextView and a plain AppCompatTextView, both
 * supplied by the caller. getRoot returns the ConstraintLayout, and nothing is looked up or
 * checked here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.AutoHideTextView;

import androidx.viewbinding.ViewBinding;

public final class AutoHideTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AutoHideTextView autoHideText;

  @NonNull public final AppCompatTextView textView;

  /**
   * autoHideText and textView are declared with different types, so the compiler catches a swap of
   * these two arguments.
   */
  public AutoHideTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoHideTextView autoHideText, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.autoHideText = autoHideText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
