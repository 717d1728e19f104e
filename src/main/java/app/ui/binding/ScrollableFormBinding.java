/*
 * Binds a scrollable dialog form under a NestedScrollView root. It holds cancel and create
 * buttons, an icon, a title and an auto-hiding error text for a name field. bind looks the five
 * views up one after another and builds the binding only when all are present. Otherwise it throws
 * with the resource name of the first that was not found, and the resulting fields are read
 * directly by dialog code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollableFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button createButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AutoHideTextView txvNameError;

  @NonNull
  public final MaterialTextView txvTitle;

  public ScrollableFormBinding(@NonNull NestedScrollView rootView, @NonNull Button cancelButton,
      @NonNull Button createButton, @NonNull AppCompatImageView icon,
      @NonNull AutoHideTextView txvNameError, @NonNull MaterialTextView txvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.createButton = createButton;
    this.icon = icon;
    this.txvNameError = txvNameError;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds R.layout.dialog_announcement, whose root is a NestedScrollView. */
  @NonNull
  public static ScrollableFormBinding bind(@NonNull View rootView) {
    // The nested ifs work the same way as the labeled blocks in other bindings: id is reassigned
    // before each lookup, so after any failed check it still identifies the missing view.
    int id = R.id.cancelButton;
    Button cancelButton = ViewFinder.findChildViewById(rootView, id);
    if (cancelButton != null) {
      id = R.id.createButton;
      Button createButton = ViewFinder.findChildViewById(rootView, id);
      if (createButton != null) {
        id = R.id.icon;
        AppCompatImageView icon = ViewFinder.findChildViewById(rootView, id);
        if (icon != null) {
          id = R.id.txvNameError;
          AutoHideTextView txvNameError = ViewFinder.findChildViewById(rootView, id);
          if (txvNameError != null) {
            id = R.id.txvTitle;
            MaterialTextView txvTitle = ViewFinder.findChildViewById(rootView, id);
            if (txvTitle != null) {
              // All five children exist at this point, and the root must be a NestedScrollView for
              // the cast to succeed.
              return new ScrollableFormBinding((NestedScrollView) rootView, cancelButton, createButton, icon,
                  txvNameError, txvTitle);
            }
          }
        }
      }
    }
    // Reaching this line means at least one lookup returned null. For example, if createButton is
    // absent, id still holds its id and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
