/*
 * Groups a constraint-layout root with two nested bindings, a card button and a tip card, so a
 * screen reaches both included layouts through one object; getRoot returns the constraint layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardButtonBinding headerView;

    @NonNull
    public final TipCardBinding footerView;

    /**
     * loadingView is stored as headerView and errorView as footerView; the mapping follows
     * parameter position.
     */
    public ContainerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CardButtonBinding loadingView, @NonNull TipCardBinding errorView) {
        this.rootLayout = rootLayout;
        this.headerView = loadingView;
        this.footerView = errorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
