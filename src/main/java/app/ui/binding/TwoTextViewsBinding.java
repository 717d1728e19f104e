package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Root is itself a TextView, held apart from firstText; getRoot returns the root, not firstText.
 */
public final class TwoTextViewsBinding implements ViewBinding {
  @NonNull public final TextView rootView;

  @NonNull public final TextView firstText;

  public TwoTextViewsBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
