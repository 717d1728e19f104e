package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;

/**
 * A row of icon, title and subtitle text, switch and divider under one ConstraintLayout root.
 */
public final class ToggleRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final HapticSwitchMaterial toggle;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The same views under the names the profile setting rows use, taken by constructor position:
   * that adapter passes the subtitle view fourth and the title view fifth, and its full-row overlay
   * last.
   */
  @NonNull
  public final AppCompatImageView imgIconProfileSetting;

  @NonNull
  public final HapticSwitchMaterial switchProfileSetting;

  @NonNull
  public final AppCompatTextView txtSubtitleProfileSetting;

  @NonNull
  public final AppCompatTextView txtTitleProfileSetting;

  @NonNull
  public final View viewOverlay;

  /** The switch again, under the names the row click handlers read it by. */
  @NonNull
  public final HapticSwitchMaterial toggleSwitch;

  @NonNull
  public final HapticSwitchMaterial paymentSwitch;

  /**
   * Argument order is icon, toggle, titleText, subtitleText, rowDivider; titleText and
   * subtitleText share a type, so swapping them compiles without error.
   */
  public ToggleRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView icon, @NonNull final HapticSwitchMaterial toggle,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final View rowDivider) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggle = toggle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rowDivider = rowDivider;
    this.imgIconProfileSetting = icon;
    this.switchProfileSetting = toggle;
    this.txtSubtitleProfileSetting = titleText;
    this.txtTitleProfileSetting = subtitleText;
    this.viewOverlay = rowDivider;
    this.toggleSwitch = toggle;
    this.paymentSwitch = toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
