/*
 * Keeps typed references to a status card: its MaterialCardView root, a nested IconGridBinding and
 * six views, namely an avatar, a badge icon, value and label texts, an overlay view and a status
 * info widget. It has no lookup code, so every view is passed in already found. Three methods
 * return fields under the layout's id names, so code written against those names and code using
 * the fields reach the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.ui.widget.StatusInfoView;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StatusCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final IconGridBinding infoBinding;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutoHideTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final View divider;

  @NonNull
  public final StatusInfoView statusInfo;

  public StatusCardBinding(@NonNull final MaterialCardView rootView,
      @NonNull final IconGridBinding infoBinding, @NonNull final CircleImageView avatar,
      @NonNull final ImageView icon, @NonNull final AutoHideTextView valueText,
      @NonNull final AppCompatTextView labelText, @NonNull final View divider,
      @NonNull final StatusInfoView statusInfo) {
    this.rootView = rootView;
    this.infoBinding = infoBinding;
    this.avatar = avatar;
    this.icon = icon;
    this.valueText = valueText;
    this.labelText = labelText;
    this.divider = divider;
    this.statusInfo = statusInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The imgVerifiedBadge view (layout id imgVerifiedBadge). */
  @NonNull
  public ImageView getImgVerifiedBadge() {
    return icon;
  }

  /** The viewOverlay view (layout id viewOverlay). */
  @NonNull
  public View getViewOverlay() {
    return divider;
  }

  /** The viewStatus view (layout id viewStatus). */
  @NonNull
  public StatusInfoView getViewStatus() {
    return statusInfo;
  }
}
