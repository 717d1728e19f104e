/*
 * Binds an intro screen made of a custom intro pager and a language switch inside a
 * ConstraintLayout root. bind finds both by id, stopping at the first that is absent and naming it
 * in a NullPointerException. On success it wraps the root and the two views in a new binding that
 * screen code reads directly.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.feature.introduction.IntroViewPager;
import com.daltabex.payway.feature.profile.language.SwitchLanguageView;

public final class IntroLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IntroViewPager introPager;

  @NonNull
  public final SwitchLanguageView languageSwitch;

  public IntroLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull IntroViewPager introPager, @NonNull SwitchLanguageView languageSwitch) {
    this.rootView = rootView;
    this.introPager = introPager;
    this.languageSwitch = languageSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the last assigned id in place, which the code after the block converts
    // into the name of the missing view.
    missingId: {
      id = R.id.introPager;
      // No cast appears because ViewFinder.findChildViewById returns a generic type inferred from
      // the assignment target.
      IntroViewPager introPager = ViewFinder.findChildViewById(rootView, id);
      if (introPager == null) {
        break missingId;
      }
      id = R.id.languageSwitch;
      SwitchLanguageView languageSwitch = ViewFinder.findChildViewById(rootView, id);
      if (languageSwitch == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout, or this cast throws after both lookups have
      // already succeeded.
      return new IntroLanguageBinding((ConstraintLayout) rootView, introPager, languageSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
