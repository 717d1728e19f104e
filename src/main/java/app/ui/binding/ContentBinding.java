/*
 * Holds a ConstraintLayout root and a nested AvatarRowBinding2 reached through innerBinding.
 * getRoot returns the ConstraintLayout, and the constructor does no lookups or checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AvatarRowBinding2 innerBinding;

  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBinding,
      @NonNull AvatarRowBinding2 innerBinding) {
    this.rootView = rootView;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
