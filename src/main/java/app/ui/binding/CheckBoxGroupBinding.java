package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;

import androidx.viewbinding.ViewBinding;

/**
 * References for a screen with three checkboxes, a continue button and an included toolbar
 * binding.
 */
public final class CheckBoxGroupBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final DefaultCheckBox firstCheckBox;

    @NonNull
    public final DefaultCheckBox secondCheckBox;

    @NonNull
    public final DefaultCheckBox thirdCheckBox;

    @NonNull
    public final ToolbarBinding appBar;

    /**
     * The three DefaultCheckBox parameters share a type, so only their order decides which becomes
     * first, second and third.
     */
    public CheckBoxGroupBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull Button continueButton, @NonNull DefaultCheckBox firstCheckBox,
            @NonNull DefaultCheckBox secondCheckBox, @NonNull DefaultCheckBox thirdCheckBox,
            @NonNull CoordinatorLayout mainLayout, @NonNull ToolbarBinding appBar) {
        this.rootLayout = rootLayout;
        this.continueButton = continueButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
