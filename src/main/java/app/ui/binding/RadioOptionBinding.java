/*
 * Groups a ConstraintLayout root with an image, a radio button and a title text view in final
 * fields. The constructor stores what it is given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final MaterialTextView title;

  /**
   * No lookup happens here; the caller supplies all four references.
   */
  public RadioOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatRadioButton radio, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radio = radio;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
