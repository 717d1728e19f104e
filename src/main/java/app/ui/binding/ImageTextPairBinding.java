package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * An image with two text views under a shapeable root.
 */
public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final ShapeableConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * textView1 and textView2 are both AppCompatTextView; argument order alone decides which field
   * holds which view.
   */
  public ImageTextPairBinding(@NonNull final ShapeableConstraintLayout rootView,
      @NonNull final ShapeableImageView image, @NonNull final AppCompatTextView textView1,
      @NonNull final AppCompatTextView textView2) {
    this.rootView = rootView;
    this.image = image;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
