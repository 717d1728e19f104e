/*
 * Holds a ConstraintLayout root with a DefaultCheckBox and four MaterialTextView children, all
 * passed to the constructor already resolved. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CheckboxBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final DefaultCheckBox checkBox;

  @NonNull public final MaterialTextView titleText;

  @NonNull public final MaterialTextView linkText;

  @NonNull public final MaterialTextView descriptionText;

  @NonNull public final MaterialTextView footerText;

  /**
   * The four text views share one type and are matched to fields by position alone, in the order
   * titleText, linkText, descriptionText, footerText. A reordered call still compiles, so check
   * the order against the layout when changing callers.
   */
  public CheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultCheckBox checkBox, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView linkText, @NonNull MaterialTextView descriptionText,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.linkText = linkText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
