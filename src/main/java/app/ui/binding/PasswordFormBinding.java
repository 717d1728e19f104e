/*
 * Binds a password entry screen: a frame-layout root holding a content frame, a continue button, a
 * scroll view and a password form widget. The static bind method looks up the four children by id
 * in order and constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the outer frame layout that
 * was passed in as the root.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm;

import androidx.viewbinding.ViewBinding;

public final class PasswordFormBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final TextInputPasswordForm passwordForm;

    public PasswordFormBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout frameLayout,
            @NonNull Button button, @NonNull ShapeableNestedScrollView scrollView,
            @NonNull TextInputPasswordForm form) {
        this.rootLayout = rootLayout;
        this.contentLayout = frameLayout;
        this.continueButton = button;
        this.scrollView = scrollView;
        this.passwordForm = form;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static PasswordFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.continueButton;
      Button continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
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
      // rootView is cast to FrameLayout, so a root of another type throws ClassCastException even
      // after all children were found.
      return new PasswordFormBinding((FrameLayout) rootView, contentLayout, continueButton, scrollView, passwordForm);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; e.g. a
    // missing scroll view puts the resource name of R.id.scrollView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
