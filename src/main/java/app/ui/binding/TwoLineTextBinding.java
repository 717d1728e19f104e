/*
 * Holds two text views, primary and secondary, under a ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoLineTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Stores the three references as passed, so the caller must already have located both text
     * views.
     */
    public TwoLineTextBinding(@NonNull ConstraintLayout root, @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
