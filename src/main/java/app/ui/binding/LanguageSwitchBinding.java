/*
 * Binds a CoordinatorLayout root that contains an included app bar, two material buttons and a
 * language switch view. bind locates each child by id in order, wraps the app bar view in its own
 * ProgressBinding and builds a holder that does not change. getRoot returns the root. The first
 * missing child ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.feature.profile.language.SwitchLanguageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LanguageSwitchBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBinding appBar;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final SwitchLanguageView switchLanguage;

    @NonNull
    public final MaterialButton textButton;

    public LanguageSwitchBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull ProgressBinding appBar, @NonNull MaterialButton button,
                                 @NonNull SwitchLanguageView switchLanguage,
                                 @NonNull MaterialButton textButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.button = button;
        this.switchLanguage = switchLanguage;
        this.textButton = textButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static LanguageSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      // Fetched as a plain View and then handed to ProgressBinding.bind, which builds the nested
      // binding from it.
      View appBarView = ViewFinder.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Runs before the button lookups, so the nested bind executes even if a later view turns out
      // to be missing. Any exception it throws propagates out of this method.
      ProgressBinding appBar = ProgressBinding.bind(appBarView);
      id = R.id.button;
      MaterialButton button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.switchLanguage;
      SwitchLanguageView switchLanguage = ViewFinder.findChildViewById(rootView, id);
      if (switchLanguage == null) {
        break missingId;
      }
      id = R.id.textButton;
      MaterialButton textButton = ViewFinder.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }
      // The cast requires a CoordinatorLayout root; any other root type gives ClassCastException.
      return new LanguageSwitchBinding((CoordinatorLayout) rootView, appBar, button, switchLanguage, textButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
