/*
 * Wraps the navigation drawer footer so callers can set the version text. bind finds txtAppVersion
 * under the given root through ViewFinder and builds the binding. The public constructor skips
 * that check for callers that already hold both views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

/**
 * The footer of the home screen's navigation drawer (view_nav_footer): the app version text under
 * a ConstraintLayout root.
 */
public final class ViewNavFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView txtAppVersion;

    public ViewNavFooterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtAppVersion) {
        this.rootView = rootView;
        this.txtAppVersion = txtAppVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout holding an AppCompatTextView with the id txtAppVersion;
     * a missing one is reported by its resource name in a NullPointerException.
     */
    @NonNull
    public static ViewNavFooterBinding bind(@NonNull View rootView) {
        int id = R.id.txtAppVersion;
        // A view with this id but of another type makes this explicit cast throw
        // ClassCastException before the null check runs.
        AppCompatTextView txtAppVersion = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
        if (txtAppVersion == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes after the lookup, so a root of the wrong type surfaces only once the
        // text view has been found.
        return new ViewNavFooterBinding((ConstraintLayout) rootView, txtAppVersion);
    }
}
