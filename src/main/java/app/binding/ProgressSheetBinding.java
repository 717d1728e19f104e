/*
 * Keeps the views of a progress sheet: a shapeable linear layout, a scroll view, a progress bar, a
 * separator, a content layout and a message text. It has no lookup of its own, so each view comes
 * from the caller through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.daltabex.payway.core.ui.view.ProgressBarView;
import com.daltabex.payway.core.ui.view.ShapeableLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressSheetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableLinearLayout shapeableLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBarView progressBar;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * The root here is any View rather than a specific layout, so getRoot callers must not assume a
   * particular layout type.
   */
  public ProgressSheetBinding(@NonNull View rootView,
      @NonNull ShapeableLinearLayout shapeableLayout, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBarView progressBar, @NonNull View separatorView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.shapeableLayout = shapeableLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.separatorView = separatorView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
