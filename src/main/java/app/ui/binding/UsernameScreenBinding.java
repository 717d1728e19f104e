/*
 * Holds a screen built around a TextInputUsernameForm, with a submit button, a
 * ShapeableNestedScrollView and a content container, plus a progress include and a toolbar include
 * held as nested bindings. All references are final constructor arguments under a FrameLayout
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.TextInputUsernameForm;

public final class UsernameScreenBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final Button submitButton;

    public final FrameLayout contentContainer;

    /**
     * headerSection is a ProgressBinding, so its own views are reached through that binding's
     * fields.
     */
    public final ProgressBinding headerSection;

    /**
     * The Toolbar itself is reached as toolbarSection.toolbar, and the section's AppBarLayout as
     * toolbarSection.getRoot().
     */
    public final ToolbarBinding toolbarSection;

    public final ShapeableNestedScrollView scrollView;

    public final TextInputUsernameForm usernameForm;

    public UsernameScreenBinding(@NonNull FrameLayout rootView,
            @NonNull Button submitButton,
            @NonNull FrameLayout contentContainer,
            @NonNull ProgressBinding headerSection,
            @NonNull ToolbarBinding toolbarSection,
            @NonNull ShapeableNestedScrollView scrollView,
            @NonNull TextInputUsernameForm usernameForm) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.contentContainer = contentContainer;
        this.headerSection = headerSection;
        this.toolbarSection = toolbarSection;
        this.scrollView = scrollView;
        this.usernameForm = usernameForm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
