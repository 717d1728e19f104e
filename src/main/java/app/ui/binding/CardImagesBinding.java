/*
 * Holds a MaterialCardView root and two ImageView children given by the caller; getRoot returns
 * the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardImagesBinding implements ViewBinding {
  @NonNull public final MaterialCardView rootView;

  @NonNull public final ImageView leftImage;

  @NonNull public final ImageView rightImage;

  /**
   * leftImage and rightImage share a type, so swapping these arguments compiles and binds each
   * field to the other view.
   */
  public CardImagesBinding(@NonNull MaterialCardView rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
