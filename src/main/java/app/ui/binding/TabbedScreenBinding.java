/*
 * Holds a screen with a ConstraintLayout root, a StretchScrollableTabLayout and a nested
 * ShimmerBinding panel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.StretchScrollableTabLayout;

public final class TabbedScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final StretchScrollableTabLayout tabLayout;

    /**
     * A whole nested binding, so the panel's own views are reached through its fields rather than
     * looked up here.
     */
    @NonNull
    public final ShimmerBinding tabPanel;

    /**
     * Stores the three references as passed.
     */
    public TabbedScreenBinding(@NonNull ConstraintLayout root,
            @NonNull StretchScrollableTabLayout tabLayout,
            @NonNull ShimmerBinding tabPanel) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.tabPanel = tabPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
