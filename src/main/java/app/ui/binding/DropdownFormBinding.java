/*
 * Bundles a CoordinatorLayout root with a dropdown input, two text views, a second
 * CoordinatorLayout and two nested bindings for included layouts, and exposes them as final
 * fields. The constructor stores whatever it receives without checks, and getRoot returns
 * rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.TextInputDropdown;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DropdownFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputDropdown dropdown;

  /**
   * A nested binding object rather than a view; its views are reached through its own fields.
   */
  @NonNull
  public final ProgressBinding appBar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Likewise a nested binding, not a view.
   */
  @NonNull
  public final ReferralCodeBinding referralCode;

  public DropdownFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputDropdown dropdown, @NonNull ProgressBinding appBar,
      @NonNull CoordinatorLayout container, @NonNull MaterialTextView hint,
      @NonNull AppCompatTextView name, @NonNull ReferralCodeBinding referralCode) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.appBar = appBar;
    this.container = container;
    this.hint = hint;
    this.name = name;
    this.referralCode = referralCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
