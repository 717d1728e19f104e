/*
 * Holds three image views under a ConstraintLayout root. The three icons share one type, so the
 * constructor's order alone decides which view becomes iconA, iconB or iconC. Nothing is looked up
 * or checked here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeIconBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ConstraintLayout root;

    // Named view(s)
    @NonNull
    public final AppCompatImageView iconA;

    @NonNull
    public final AppCompatImageView iconB;

    @NonNull
    public final AppCompatImageView iconC;

    public ThreeIconBinding(
        @NonNull ConstraintLayout root, @NonNull AppCompatImageView iconA,
        @NonNull AppCompatImageView iconB, @NonNull AppCompatImageView iconC) {
        this.root = root;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
