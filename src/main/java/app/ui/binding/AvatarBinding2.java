/*
 * Holds direct references to a layout's root view, a circular avatar image and a name label, so
 * screen code can reach them without looking them up by id; getRoot returns the root the
 * constructor was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  public AvatarBinding2(@NonNull final View rootView, @NonNull final CircleImageView avatar,
      @NonNull final TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
