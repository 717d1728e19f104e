/*
 * Binds a form rooted in a FrameLayout: another FrameLayout, a submit button, a header exposed as
 * a ProgressBinding, a scroll view and a password form widget. bind finds each child by id under
 * the root and wraps the header in its own binding. It then builds the instance, or throws naming
 * the first id that was not found.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class SecureFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ProgressBinding header;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final TextInputPasswordForm passwordForm;

    public SecureFormBinding(@NonNull FrameLayout rootView,
                             @NonNull FrameLayout overlayFrame, @NonNull MaterialButton submitButton,
                             @NonNull ProgressBinding header, @NonNull ShapeableNestedScrollView scrollView,
                             @NonNull TextInputPasswordForm passwordForm) {
        this.rootView = rootView;
        this.overlayFrame = overlayFrame;
        this.submitButton = submitButton;
        this.header = header;
        this.scrollView = scrollView;
        this.passwordForm = passwordForm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static SecureFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so whichever lookup yields null is the one named after the
    // break.
    missingId: {
      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewFinder.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }
      id = R.id.submitButton;
      MaterialButton submitButton = ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.header;
      // The header is fetched as a plain View because ProgressBinding.bind builds the nested
      // binding from it; the null check comes first, so a missing header is reported by this
      // method's own message.
      View headerView = ViewFinder.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ProgressBinding header = ProgressBinding.bind(headerView);
      id = R.id.scrollView;
      ShapeableNestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.passwordForm;
      TextInputPasswordForm passwordForm = ViewFinder.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }
      // Casting the root to FrameLayout throws ClassCastException for any other root type.
      return new SecureFormBinding((FrameLayout) rootView, overlayFrame, submitButton, header, scrollView, passwordForm);
    }
    // For example, without a passwordForm child the message ends with :id/passwordForm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
