/*
 * Holds a scrolling screen's root together with a button, a check box and four text views, all
 * supplied by the constructor. It has no bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollCheckoutBinding implements ViewBinding {
  /**
   * Declared as View although the constructor only accepts a NestedScrollView, so code reading
   * rootView must cast to reach scrolling methods.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final DefaultCheckBox checkBox;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * titleText, subtitleText and descriptionText are taken in that order after the check box, with
   * the plain TextView last.
   */
  public ScrollCheckoutBinding(@NonNull final NestedScrollView rootView, @NonNull final Button button,
      @NonNull final DefaultCheckBox checkBox, @NonNull final MaterialTextView titleText,
      @NonNull final MaterialTextView subtitleText,
      @NonNull final MaterialTextView descriptionText, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
