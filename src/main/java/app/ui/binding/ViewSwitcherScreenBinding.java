/*
 * Binds a coordinator-root screen holding a shapeable container, a ViewSwitcher and two included
 * layouts, each wrapped in its own nested binding. The static bind method checks four ids in order
 * and builds each nested binding right after its view is found. It returns the binding only when
 * all four are present, and the first missing id is reported in a NullPointerException. Field
 * names differ from the layout ids, so the mapping in bind shows which view lands in which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;


public final class ViewSwitcherScreenBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ShapeableConstraintLayout shapeableLayout;

    @NonNull
    public final CheckBoxActionBinding header;

    @NonNull
    public final LinearButtonBinding content;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Stored by position: error becomes header and view becomes content.
     */
    public ViewSwitcherScreenBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull ShapeableConstraintLayout shapeableLayout,
            @NonNull CheckBoxActionBinding error, @NonNull LinearButtonBinding view,
            @NonNull CoordinatorLayout viewGroup, @NonNull ViewSwitcher viewSwitcher) {
        this.rootLayout = rootLayout;
        this.shapeableLayout = shapeableLayout;
        this.header = error;
        this.content = view;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewSwitcherScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run errorViewContainer, layoutEligibility, layoutGetStarted, viewCashback,
            // and they end up in shapeableLayout, header, content and viewSwitcher respectively.
            id = R.id.errorViewContainer;
            ShapeableConstraintLayout errorViewContainer = (ShapeableConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (errorViewContainer == null) {
                break missingId;
            }
            id = R.id.layoutEligibility;
            View layoutEligibility = ViewFinder.findChildViewById(rootView, id);
            if (layoutEligibility == null) {
                break missingId;
            }
            CheckBoxActionBinding eligibilityBinding = CheckBoxActionBinding.bind(layoutEligibility);
            id = R.id.layoutGetStarted;
            View layoutGetStarted = ViewFinder.findChildViewById(rootView, id);
            if (layoutGetStarted == null) {
                break missingId;
            }
            LinearButtonBinding getStartedBinding = LinearButtonBinding.bind(layoutGetStarted);
            id = R.id.viewCashback;
            ViewSwitcher viewCashback = (ViewSwitcher) ViewFinder.findChildViewById(rootView, id);
            if (viewCashback == null) {
                break missingId;
            }
            // The cast happens after all lookups, so a root that is not a CoordinatorLayout throws
            // ClassCastException only once every child was found.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            return new ViewSwitcherScreenBinding(root, errorViewContainer, eligibilityBinding,
                    getStartedBinding, root, viewCashback);
        }
        // id still holds the failing id; e.g. a missing layoutGetStarted leaves id at
        // R.id.layoutGetStarted, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
