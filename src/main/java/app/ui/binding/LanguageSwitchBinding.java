package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.feature.profile.language.SwitchLanguageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * button and textButton are both MaterialButton. Only the field names tell them apart, so keep
 * constructor arguments in the same order.
 */
public final class LanguageSwitchBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * appBar is a nested binding object, not a view.
     */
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
}
