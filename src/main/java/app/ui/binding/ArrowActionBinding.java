package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * This binding can be built from an already inflated view through bind.
 */
public final class ArrowActionBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    // Named view(s)
    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final MaterialTextView actionText;

    public ArrowActionBinding(
        @NonNull ConstraintLayout root, @NonNull AppCompatImageView arrowIcon,
        @NonNull MaterialTextView actionText) {
        this.root = root;
        this.arrowIcon = arrowIcon;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Binds the named views contained in the {@code rootView} to an instance
     * of {@link ArrowActionBinding}.
     *
     * @param rootView The inflated root view of the layout
     *
     * @return An instance of {@link ArrowActionBinding} containing
     *     references to the named views.
     *
     * @throws NullPointerException if a required view is not
     *      found within the {@code rootView}.
     */
    @NonNull
    public static ArrowActionBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress, so the exception reports the first missing view:
        // arrow before btnAction.
        int id = R.id.arrow;
        AppCompatImageView arrowIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.arrow);
        if (arrowIcon != null) {
            id = R.id.btnAction;
            MaterialTextView btnAction = (MaterialTextView) ViewFinder.findChildViewById(rootView, R.id.btnAction);
            if (btnAction != null) {
                // The cast throws ClassCastException, not NullPointerException, if rootView is not
                // a ConstraintLayout.
                return new ArrowActionBinding((ConstraintLayout) rootView, arrowIcon, btnAction);
            }
        }
        // Reached only when one of the two lookups returned null. The message carries the full
        // resource name of that ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
