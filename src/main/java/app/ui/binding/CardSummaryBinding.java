/*
 * Gives direct access to a card layout whose root is a CardView, with an icon and a title and
 * subtitle text view. Instances come only from this constructor, which stores each reference
 * unchanged. getRoot returns the CardView so callers can attach or display the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardSummaryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments go straight into final fields, so each binding keeps the same views for its whole
   * life.
   */
  public CardSummaryBinding(@NonNull CardView rootView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
