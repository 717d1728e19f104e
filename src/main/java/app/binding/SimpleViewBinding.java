/*
 * Wraps a single view in the ViewBinding interface, returning it unchanged from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SimpleViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
