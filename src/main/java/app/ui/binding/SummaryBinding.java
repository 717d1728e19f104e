/*
 * Keeps typed references to a ConstraintLayout root, four MaterialTextViews, an AutoHideTextView
 * and a nested ErrorCodeBinding from another package. There is no lookup code here: the
 * constructor stores whatever it receives, so the caller finds the views and builds the nested
 * binding first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ErrorCodeBinding;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final AutoHideTextView autoHideText;

  @NonNull
  public final ErrorCodeBinding contentBinding;

  /**
   * Fields are filled in parameter order, first to fourth text, so swapping two arguments silently
   * swaps the labels the fields point at; the types cannot catch it because all four are
   * MaterialTextView.
   */
  public SummaryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView firstText, @NonNull final MaterialTextView secondText,
      @NonNull final MaterialTextView thirdText, @NonNull final MaterialTextView fourthText,
      @NonNull final AutoHideTextView autoHideText,
      @NonNull final ErrorCodeBinding contentBinding) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.autoHideText = autoHideText;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
