/*
 * Binds a username entry screen: a coordinator root with a content frame, a continue button, a
 * nested progress binding, a scroll view and a username form widget. The static bind method
 * resolves the children by id in order and wraps the loading child in ProgressBinding once it is
 * found. It returns the binding only if all five lookups succeed; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.TextInputUsernameForm;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class UsernameFormBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final ProgressBinding loadingView;

    @NonNull
    public final ShapeableNestedScrollView scrollView;

    @NonNull
    public final TextInputUsernameForm usernameForm;

    public UsernameFormBinding(@NonNull CoordinatorLayout rootLayout, @NonNull FrameLayout contentLayout,
            @NonNull MaterialButton continueButton, @NonNull ProgressBinding loadingView,
            @NonNull ShapeableNestedScrollView scrollView, @NonNull TextInputUsernameForm usernameForm) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.continueButton = continueButton;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.usernameForm = usernameForm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static UsernameFormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and leaves id set to the id that failed,
    // so the code after the block can report it.
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.continueButton;
      MaterialButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingViewView = ViewFinder.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      // The nested binding is built before scrollView and usernameForm are looked up, so anything
      // ProgressBinding.bind throws comes before a missing-id error for those later views.
      ProgressBinding loadingView = ProgressBinding.bind(loadingViewView);
      id = R.id.scrollView;
      ShapeableNestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.usernameForm;
      TextInputUsernameForm usernameForm = ViewFinder.findChildViewById(rootView, id);
      if (usernameForm == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new UsernameFormBinding((CoordinatorLayout) rootView, contentLayout, continueButton, loadingView, scrollView, usernameForm);
    }
    // Example: with no usernameForm child, every earlier check passes, id holds R.id.usernameForm,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
