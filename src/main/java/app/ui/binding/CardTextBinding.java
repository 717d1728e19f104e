/*
 * Groups a CardView root with an icon and two text views so callers reach them through final
 * fields. The constructor only stores the references it is given, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView textValue;

  /**
   * No lookup or null check happens here; the references are stored exactly as passed.
   */
  public CardTextBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView textLabel, @NonNull AppCompatTextView textValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
