/*
 * Holds the drawer header's ConstraintLayout root and its divider view, built either directly
 * through the constructor or by bind from an inflated header. Both fields are public and final, so
 * callers read the divider straight off the binding. getRoot returns the same object as rootView,
 * typed as View.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

/**
 * The header of the home screen's navigation drawer (view_nav_profile): a ConstraintLayout root
 * with a divider under the header.
 */
public final class ViewNavProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    public ViewNavProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout holding a view with the id divider; a missing divider is
     * reported by its resource name in a NullPointerException.
     */
    @NonNull
    public static ViewNavProfileBinding bind(@NonNull View rootView) {
        int id = R.id.divider;
        // Any view type is accepted for the divider, so before the root cast only its absence can
        // make bind fail.
        View divider = ViewFinder.findChildViewById(rootView, id);
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewNavProfileBinding((ConstraintLayout) rootView, divider);
    }
}
