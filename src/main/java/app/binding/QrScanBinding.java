/*
 * Holds the views of a QR scanning screen: a CameraX PreviewView, three image filter views, four
 * icons, a caption text and a placeholder, inside a ConstraintLayout container under a
 * ConstraintLayout root. All twelve views arrive through the constructor, which stores each in the
 * field of the same name with no lookup and no checks. getRoot returns the outer root, not
 * containerLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class QrScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageFilterView frontImage;

  @NonNull
  public final ImageFilterView backImage;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final ImageFilterView overlayImage;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final View placeholderView;

  /**
   * Argument order matters: frontImage, backImage, overlayImage and the four icons share types, so
   * swapped arguments still compile and end up in the wrong fields.
   */
  public QrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageFilterView frontImage,
      @NonNull ImageFilterView backImage, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull ImageFilterView overlayImage,
      @NonNull PreviewView cameraPreview, @NonNull MaterialTextView captionText,
      @NonNull View placeholderView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.frontImage = frontImage;
    this.backImage = backImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.overlayImage = overlayImage;
    this.cameraPreview = cameraPreview;
    this.captionText = captionText;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
