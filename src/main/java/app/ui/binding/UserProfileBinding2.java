/*
 * Binds a ConstraintLayout root that holds a text view and a UserProfileView. bind finds them by
 * the ids txtProfileLabel and viewCashierProfile with the androidx ViewBindings helper, or throws
 * a NullPointerException naming the first missing id. The getters expose the two fields;
 * getViewCashierProfile and getProfileView return the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.ui.widget.UserProfileView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

public final class UserProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView materialTextView;

    @NonNull
    public final UserProfileView userProfileView;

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

    /** The name CashierDetailFragment uses for the profile widget (the cashier's photo). */
    @NonNull
    public UserProfileView getViewCashierProfile() {
        return userProfileView;
    }

    /** The text view CashierStateHandler2 writes the cashier status into. */
    @NonNull
    public MaterialTextView getTxtStatus() {
        return materialTextView;
    }

    /** The name CashierStateHandler2 uses for the profile widget. */
    @NonNull
    public UserProfileView getProfileView() {
        return userProfileView;
    }

    @NonNull
    public static UserProfileBinding2 bind(@NonNull View rootView) {
        // id starts at the first lookup and is reassigned before the second, so the error names
        // whichever view was null. For example, it names viewCashierProfile when only the label
        // was found.
        int id = R.id.txtProfileLabel;
        MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
        if (materialTextView != null) {
            id = R.id.viewCashierProfile;
            UserProfileView userProfileView = ViewBindings.findChildViewById(rootView, id);
            if (userProfileView != null) {
                // Both lookups succeeded here. The root must be a ConstraintLayout or the cast
                // throws ClassCastException.
                return new UserProfileBinding2((ConstraintLayout) rootView, materialTextView, userProfileView);
            }
        }
        // getResourceName gives the full package:type/name form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
