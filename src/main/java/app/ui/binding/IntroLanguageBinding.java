package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.feature.introduction.IntroViewPager;
import com.daltabex.payway.feature.profile.language.SwitchLanguageView;

/**
 * Binding for a screen that puts the intro pager and the language switch under one
 * ConstraintLayout root. Both are required and set only here.
 */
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

}
