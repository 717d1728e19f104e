package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The fields are nested bindings, not views. All three ItemDescriptionBinding arguments share one
 * type, so their order alone decides header, body and footer.
 */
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
}
