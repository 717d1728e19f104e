/*
 * Holds references under a CoordinatorLayout root: an included app bar and a plain layout as
 * nested bindings, a haptic switch, a user profile widget, several text views and an auto-hiding
 * text view. The constructor only stores its twelve arguments plus the root, without lookups or
 * checks, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.ui.widget.UserProfileView;

import androidx.viewbinding.ViewBinding;

public final class ProfileSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBinding appBar;

  /**
   * container is a nested PlainLayoutBinding, not a view, so its own views are reached through its
   * fields.
   */
  @NonNull
  public final PlainLayoutBinding container;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final HapticSwitchMaterial hapticSwitch;

  @NonNull
  public final AppCompatTextView mobileText;

  @NonNull
  public final AppCompatTextView nameBank;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView newPinButton;

  /**
   * rootName is an AutoHideTextView, unlike the other text fields.
   */
  @NonNull
  public final AutoHideTextView rootName;

  @NonNull
  public final AppCompatTextView te;

  @NonNull
  public final AppCompatTextView textAppVersion;

  @NonNull
  public final UserProfileView userProfile;

  /**
   * Parameter order matches field order. This matters because many parameters share the type
   * AppCompatTextView, and a swapped argument would compile silently.
   */
  public ProfileSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBinding appBar, @NonNull PlainLayoutBinding container,
      @NonNull AppCompatTextView hint, @NonNull HapticSwitchMaterial hapticSwitch,
      @NonNull AppCompatTextView mobileText, @NonNull AppCompatTextView nameBank,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView newPinButton,
      @NonNull AutoHideTextView rootName, @NonNull AppCompatTextView te,
      @NonNull AppCompatTextView textAppVersion, @NonNull UserProfileView userProfile) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.hint = hint;
    this.hapticSwitch = hapticSwitch;
    this.mobileText = mobileText;
    this.nameBank = nameBank;
    this.nameText = nameText;
    this.newPinButton = newPinButton;
    this.rootName = rootName;
    this.te = te;
    this.textAppVersion = textAppVersion;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
