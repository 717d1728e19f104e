/*
 * Holds a LinearLayout root, an icon and a ViewStub, all supplied already resolved; getRoot
 * returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class LinearIconBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final ViewStub stubView;

  /** The same stub, under the map screens' name. */
  @NonNull public final ViewStub viewStub;

  public LinearIconBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.stubView = stubView;
    // viewStub and stubView name one object. Once the stub is inflated it removes itself from its
    // parent, yet both fields still point to the stub rather than the inflated view.
    this.viewStub = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
