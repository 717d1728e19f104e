/*
 * Holds two TextInputLayouts and three included rows, each wrapped in an IconTextRowBinding, under
 * a ConstraintLayout root. The rows are bindings rather than views, so callers reach a row's
 * children through its own fields; getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class MultiInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    /**
     * The three row bindings share one type, so a single helper can fill any of them.
     */
    public final IconTextRowBinding firstSection;

    public final IconTextRowBinding secondSection;

    public final IconTextRowBinding thirdSection;

    public MultiInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout firstLayout,
            @NonNull TextInputLayout secondLayout,
            @NonNull IconTextRowBinding firstSection,
            @NonNull IconTextRowBinding secondSection,
            @NonNull IconTextRowBinding thirdSection) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
