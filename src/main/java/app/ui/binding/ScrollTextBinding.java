package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltabex.payway.core.ui.view.AutoHideTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Final references to one scrolling layout's views. The root is a ScrollView, so the View that
 * getRoot returns is that ScrollView at runtime.
 */
public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView textViewRise;

  @NonNull
  public final AutoHideTextView txtValue;

  /**
   * Each reference is kept exactly as passed; nothing here checks for null or ties the views to
   * one hierarchy.
   */
  public ScrollTextBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull AppCompatTextView textViewRise, @NonNull AutoHideTextView txtValue) {
    this.rootView = rootView;
    this.button = button;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.textViewRise = textViewRise;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
