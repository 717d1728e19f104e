/*
 * Holds the views of a list-style row under a ConstraintLayout root: a shaped icon, a title, a
 * subtitle, a value text and a divider. It has no bind method. Callers construct it directly, and
 * getRoot returns the ConstraintLayout so the row can be added to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView imvIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView txvValue;

  /**
   * The divider comes last in the parameter list though it is the second field. Callers must pass
   * it in this position, since a positional mix-up between View-typed arguments would still
   * compile.
   */
  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imvIcon, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView txvValue,
      @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.imvIcon = imvIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.txvValue = txvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
