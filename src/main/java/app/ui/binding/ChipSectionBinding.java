/*
 * Binds a section that holds a ChipGroup, a container layout and two text views beneath a
 * ConstraintLayout root. The constructor stores each reference once, and getRoot returns the outer
 * layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class ChipSectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ChipGroup chipGroup;

    /**
     * chipContainer is its own field, separate from rootView; the constructor accepts any
     * ConstraintLayout for it.
     */
    public final ConstraintLayout chipContainer;

    public final MaterialTextView firstText;

    public final MaterialTextView secondText;

    public ChipSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChipGroup chipGroup,
            @NonNull ConstraintLayout chipContainer,
            @NonNull MaterialTextView firstText,
            @NonNull MaterialTextView secondText) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.chipContainer = chipContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
