package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.TextInputUsernameForm;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * References for the username form under a CoordinatorLayout root, with an included progress
 * binding as loadingView.
 */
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

    /**
     * Arguments are stored in declaration order. Every field is final, so a binding cannot be
     * repointed at another view after construction.
     */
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
}
