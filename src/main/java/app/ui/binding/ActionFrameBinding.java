/*
 * Holds ready references to the views of a layout whose root is a FrameLayout: one button, a
 * footer text view and two nested bindings for sub-layouts. The class has no factory method of its
 * own. Whoever builds it passes every part to the constructor, and getRoot returns the FrameLayout
 * so the whole layout can be attached or shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ActionFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final UserProfileBinding3 contentPanel;

  @NonNull
  public final ProgressBinding toolbarPanel;

  @NonNull
  public final AppCompatTextView txvFooterText;

  public ActionFrameBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull UserProfileBinding3 contentPanel, @NonNull ProgressBinding toolbarPanel,
      @NonNull AppCompatTextView txvFooterText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentPanel = contentPanel;
    this.toolbarPanel = toolbarPanel;
    this.txvFooterText = txvFooterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
