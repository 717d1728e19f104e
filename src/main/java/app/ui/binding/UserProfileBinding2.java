package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.ui.widget.UserProfileView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * One label and one profile widget under a ConstraintLayout root, which getRoot returns.
 */
public final class UserProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView materialTextView;

    @NonNull
    public final UserProfileView userProfileView;

    /**
     * References are assigned as passed, with no null or type checks.
     */
    public UserProfileBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialTextView materialTextView,
                               @NonNull UserProfileView userProfileView) {
        this.rootView = rootView;
        this.materialTextView = materialTextView;
        this.userProfileView = userProfileView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
