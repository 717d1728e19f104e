/*
 * Binds a row of two TextViews, a leading icon-like text and the main text, under a
 * ConstraintLayout root. bind checks each required child in turn and builds the binding only when
 * both exist. It reports the first missing one by its resource name, so a layout change that drops
 * or renames an id fails at bind time rather than later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * iconStart is a TextView, not an image view, so any icon it shows comes from text or a compound
   * drawable set on it.
   */
  @NonNull
  public final TextView iconStart;

  @NonNull
  public final TextView textView;

  public IconTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iconStart,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null. The exception therefore names
    // iconStart when both are missing.
    missingId: {
      id = R.id.iconStart;
      TextView iconStart = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast is the only remaining way this method can
      // fail.
      return new IconTextRowBinding((ConstraintLayout) rootView, iconStart, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
