package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Card with icon, title, subtitle and value. Changing group's visibility changes all the views it
 * references at once.
 */
public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView txvSubtitle;

  @NonNull
  public final MaterialTextView txvTitle;

  @NonNull
  public final MaterialTextView txvValue;

  /**
   * iconView comes before group here, unlike the field order. The three MaterialTextView arguments
   * can be swapped silently, so keep subtitle, title, value in that order.
   */
  public SummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull Group group,
      @NonNull MaterialTextView txvSubtitle, @NonNull MaterialTextView txvTitle,
      @NonNull MaterialTextView txvValue) {
    this.rootView = rootView;
    this.group = group;
    this.iconView = iconView;
    this.txvSubtitle = txvSubtitle;
    this.txvTitle = txvTitle;
    this.txvValue = txvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
