/*
 * Binds an inflated title layout: a ConstraintLayout root holding one MaterialTextView.
 * ButtonsSheetBinding.inflate also calls bind for its nested content layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  public TitleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds an already inflated title layout whose root is a ConstraintLayout. */
  @NonNull
  public static TitleTextBinding bind(@NonNull View rootView) {
    // The lookup searches below rootView; when it finds nothing, the exception names the titleText
    // resource rather than a bare number.
    MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleText)));
    }
    // A root that is not a ConstraintLayout fails this cast even when the title was found.
    return new TitleTextBinding((ConstraintLayout) rootView, titleText);
  }
}
