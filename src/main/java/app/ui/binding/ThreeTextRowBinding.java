package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row with an icon, a line and three text views under a ConstraintLayout root.
 */
public final class ThreeTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconAccount;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * The third parameter, txtLabelLastName, is stored in textView1; the three text arguments share
   * one type, so argument order alone decides which field holds each view.
   */
  public ThreeTextRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconAccount, @NonNull final View line,
      @NonNull final AppCompatTextView txtLabelLastName,
      @NonNull final AppCompatTextView textView2, @NonNull final AppCompatTextView textView3) {
    this.rootView = rootView;
    this.iconAccount = iconAccount;
    this.line = line;
    this.textView1 = txtLabelLastName;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
