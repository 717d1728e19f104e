/*
 * Wraps an AppBarLayout and holds two of its image children as leftIcon and rightIcon. The
 * constructor takes both views ready-made, while bind finds them itself by id. bind looks the
 * children up in a fixed order and stops at the first one it cannot find. A caller therefore gets
 * either a binding with both icons or an exception, never a half-filled one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;

public final class AppBarIconsBinding implements ViewBinding {
  @NonNull public final AppBarLayout rootView;

  @NonNull public final AppCompatImageView leftIcon;

  @NonNull public final AppCompatImageView rightIcon;

  public AppBarIconsBinding(@NonNull AppBarLayout rootView, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds the outlet banner header: the banner image and its upload icon. */
  @NonNull
  public static AppBarIconsBinding bind(@NonNull View rootView) {
    // id is reused across both lookups so that on failure it still holds the id that was not
    // found. For example, if imageBanner is found but imgUploadBanner is not, the message names
    // imgUploadBanner.
    int id = R.id.imageBanner;
    AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
    if (leftIcon != null) {
      id = R.id.imgUploadBanner;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon != null) {
        // The cast throws ClassCastException when the root passed in is not an AppBarLayout, even
        // after both children were found.
        return new AppBarIconsBinding((AppBarLayout) rootView, leftIcon, rightIcon);
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
