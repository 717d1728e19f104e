package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.AutoResizeTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * title is the only auto-resizing view. description is a MaterialTextView, and version is typed as
 * the plain platform TextView.
 */
public final class AutoResizeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AutoResizeTextView title;

  @NonNull
  public final TextView version;

  /**
   * Arguments are stored as passed, with no checks.
   */
  public AutoResizeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull AutoResizeTextView title,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
