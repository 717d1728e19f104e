/*
 * Pairs a ConstraintLayout root with one UserProfileView, and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.UserProfileView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UserProfileView profileView;

    /**
     * Both references are kept as given, and no profile data is set here.
     */
    public UserProfileBinding(@NonNull ConstraintLayout root,
            @NonNull UserProfileView profileView) {
        this.root = root;
        this.profileView = profileView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
