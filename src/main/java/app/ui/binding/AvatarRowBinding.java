/*
 * Groups a ConstraintLayout row with its AvatarView, TextView and AppCompatImageView, all passed
 * in already found. getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.ui.widget.avatar.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AvatarView avatar;

  @NonNull public final TextView text;

  @NonNull public final AppCompatImageView icon;

  /**
   * The constructor takes icon before text, although the fields declare text before icon; callers
   * must follow the parameter order.
   */
  public AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
