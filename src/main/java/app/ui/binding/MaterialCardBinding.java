/*
 * Holds a MaterialCardView root, an image, a nested IconRowBinding, three text views and a plain
 * View, all passed in through the constructor without lookups. Besides the public fields, getters
 * return the same references under the names of the layout ids. For example, getTxtStatus and
 * textViewDate are one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * A nested binding for an included layout; getOptionAndStatusLayout returns this same instance.
   */
  @NonNull
  public final IconRowBinding incHeader;

  @NonNull
  public final MaterialTextView textViewDate;

  @NonNull
  public final AutoHideTextView textViewReceiverName;

  @NonNull
  public final AppCompatTextView textViewTranId;

  /**
   * Typed only as View, so callers that need a subtype must cast. getViewOverlay returns it
   * unchanged.
   */
  @NonNull
  public final View vLine;

  public MaterialCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageView, @NonNull IconRowBinding incHeader,
      @NonNull MaterialTextView textViewDate, @NonNull AutoHideTextView textViewReceiverName,
      @NonNull AppCompatTextView textViewTranId, @NonNull View vLine) {
    // The constructor does no checks, so the getters return exactly the objects passed here, in
    // parameter order: image, header, status, subtitle, title, overlay.
    this.rootView = rootView;
    this.imageView = imageView;
    this.incHeader = incHeader;
    this.textViewDate = textViewDate;
    this.textViewReceiverName = textViewReceiverName;
    this.textViewTranId = textViewTranId;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The image view (layout id image). */
  @NonNull
  public AppCompatImageView getImage() {
    return imageView;
  }

  /** The optionAndStatusLayout view (layout id optionAndStatusLayout). */
  @NonNull
  public IconRowBinding getOptionAndStatusLayout() {
    return incHeader;
  }

  /** The txtStatus view (layout id txtStatus). */
  @NonNull
  public MaterialTextView getTxtStatus() {
    return textViewDate;
  }

  /** The txtSubtitle view (layout id txtSubtitle). */
  @NonNull
  public AutoHideTextView getTxtSubtitle() {
    return textViewReceiverName;
  }

  /** The txtTitle view (layout id txtTitle). */
  @NonNull
  public AppCompatTextView getTxtTitle() {
    return textViewTranId;
  }

  /** The viewOverlay view (layout id viewOverlay). */
  @NonNull
  public View getViewOverlay() {
    return vLine;
  }
}
