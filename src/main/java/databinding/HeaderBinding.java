/*
 * Holds the popup's views, each passed in by whoever built the layout. There is no inflate or
 * bind, so the binding never checks the views itself. groupButtons is a ConstraintLayout Group, so
 * a visibility set on it reaches the views it references together.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the popup message layout (view_popup): its text, the two buttons with their group and
 * the arrows above and below.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final Group groupButtons;

  /**
   * Typed only as View, so any kind of view can serve as an arrow; the same holds for
   * iconArrowTop.
   */
  @NonNull
  public final View iconArrowBottom;

  @NonNull
  public final View iconArrowTop;

  @NonNull
  public final AppCompatTextView txtContent;

  public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNegative,
      @NonNull AppCompatButton btnPositive, @NonNull Group groupButtons,
      @NonNull View iconArrowBottom, @NonNull View iconArrowTop,
      @NonNull AppCompatTextView txtContent) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.groupButtons = groupButtons;
    this.iconArrowBottom = iconArrowBottom;
    this.iconArrowTop = iconArrowTop;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
