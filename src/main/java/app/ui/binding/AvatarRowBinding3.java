/*
 * Holds a ConstraintLayout row's root, its avatar view and its title text view, filled only
 * through the constructor and exposed as final public fields. Nothing here looks views up, so the
 * caller must pass every view already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.avatar.AvatarView;
import com.google.android.material.textview.MaterialTextView;

public final class AvatarRowBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarImageView;

  @NonNull
  public final MaterialTextView txtTitle;

  public AvatarRowBinding3(@NonNull final ConstraintLayout rootView,
      @NonNull final AvatarView avatarImageView, @NonNull final MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the layout given to the constructor, widened to View as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
