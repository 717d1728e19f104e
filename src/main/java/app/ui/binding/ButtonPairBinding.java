/*
 * Groups two MaterialButtons under their ConstraintLayout root so callers can reach them as
 * fields. All references are fixed at construction, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public ButtonPairBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * getRoot is the ViewBinding method through which a host gets the view to place in its parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
