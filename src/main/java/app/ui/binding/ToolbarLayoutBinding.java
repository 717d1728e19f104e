/*
 * Wraps a layout whose root is a MaterialToolbar and also holds a collapsedToolbar reference of
 * the same type. It is filled only through its constructor, and getRoot returns the root toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar collapsedToolbar;

  public ToolbarLayoutBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar collapsedToolbar) {
    this.rootView = rootView;
    this.collapsedToolbar = collapsedToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
