/*
 * Holds the views of a card whose root is a ConstraintLayout: a body layout, an icon, and a title
 * and a subtitle text view. It has no inflate or bind method, so a caller finds the views itself
 * and passes them in, and getRoot then hands back that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /** subtitleText (the selected value) under the name the report filter code uses. */
  @NonNull
  public final MaterialTextView txtSelectedDropDown;

  /** titleText (the collapsed title) under the name the report filter code uses. */
  @NonNull
  public final MaterialTextView txtCollapsedTitleDropDown;

  public ActionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull AppCompatImageView iconView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // Both alias fields get the very same references as subtitleText and titleText, so text set
    // through either name shows in one view.
    this.txtSelectedDropDown = subtitleText;
    this.txtCollapsedTitleDropDown = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
