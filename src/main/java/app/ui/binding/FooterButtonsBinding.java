/*
 * Holds a ConstraintLayout root with three MaterialButtons, a FragmentContainerView, an icon and a
 * nested ProgressBinding, all supplied resolved by the caller. getRoot returns the
 * ConstraintLayout. No fragment is added to the container here; it is only referenced.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FooterButtonsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ProgressBinding headerBinding;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final FragmentContainerView fragmentContainer;

  @NonNull public final MaterialButton firstButton;

  @NonNull public final MaterialButton secondButton;

  @NonNull public final MaterialButton thirdButton;

  /**
   * The three buttons share one type and map to firstButton, secondButton and thirdButton by
   * position alone, so a swapped call compiles. headerBinding is taken last although its field is
   * declared first.
   */
  public FooterButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView iconView, @NonNull ProgressBinding headerBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.iconView = iconView;
    this.fragmentContainer = fragmentContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
