/*
 * Binds a CoordinatorLayout screen that includes the same description-row layout three times. bind
 * finds each included row by ID in turn and, once all three exist, wraps each in its own
 * ItemDescriptionBinding. The three fields share a type, so they differ only by which ID was bound
 * into each position.
 */
package app.ui.binding;

import com.daltabex.payway.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeSectionBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final CoordinatorLayout root;

    // Named view(s)
    @NonNull
    public final ItemDescriptionBinding headerSection;

    @NonNull
    public final ItemDescriptionBinding bodySection;

    @NonNull
    public final ItemDescriptionBinding footerSection;

    public ThreeSectionBinding(
        @NonNull CoordinatorLayout root, @NonNull ItemDescriptionBinding header,
        @NonNull ItemDescriptionBinding body, @NonNull ItemDescriptionBinding footer) {
        this.root = root;
        this.headerSection = header;
        this.bodySection = body;
        this.footerSection = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Binds the three included description rows under rootView; the first missing one is named
     * in the exception.
     */
    @NonNull
    public static ThreeSectionBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a failed check it names the row that was
        // missing.
        int id = R.id.preferredBusinessName;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.officialBusinessName;
            View body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.accountHolderAsBusinessName;
                View footer = ViewBindings.findChildViewById(rootView, id);
                if (footer != null) {
                    // Nested binding and the root cast happen only after all three rows are found.
                    // A root that is not a CoordinatorLayout throws ClassCastException. The rows
                    // bind in the order header, body, footer.
                    return new ThreeSectionBinding((CoordinatorLayout) rootView,
                        ItemDescriptionBinding.bind(header), ItemDescriptionBinding.bind(body),
                        ItemDescriptionBinding.bind(footer));
                }
            }
        }
        // Reached when any lookup returns null. For example, if officialBusinessName is missing,
        // id holds that ID and the footer is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
