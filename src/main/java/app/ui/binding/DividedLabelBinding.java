/*
 * Holds a title text view between two plain View dividers inside a ConstraintLayout root. It is
 * built only by its constructor and serves as a holder for a section heading row.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividedLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The dividers are typed as View, so only general View methods such as setVisibility can be used
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView title;

  public DividedLabelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
