package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonsSheetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TitleTextBinding contentBinding;

  @NonNull
  public final TextView amountText;

  /**
   * The root must be a NestedScrollView, though the field exposes it only as a View.
   * contentBinding is a nested TitleTextBinding, so its root and title are reached through it
   * rather than directly.
   */
  public ButtonsSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull AppCompatImageView iconView, @NonNull TitleTextBinding contentBinding,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.iconView = iconView;
    this.contentBinding = contentBinding;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
