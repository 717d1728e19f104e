/*
 * Holds a ConstraintLayout root and two text views supplied to the constructor; getters expose the
 * same references under different names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView title;

    /**
     * Parameter order is description then title, both MaterialTextView, so a swap compiles
     * silently.
     */
    public TwoTextBinding3(@NonNull ConstraintLayout rootView,
                           @NonNull MaterialTextView description,
                           @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The transaction detail header's names: the id line (description) and the payer line (title). */
    @NonNull
    public MaterialTextView getTitleText() {
        return description;
    }

    /**
     * Returns the title field, while getTitleText returns description, so the getter names and
     * field names are crossed.
     */
    @NonNull
    public MaterialTextView getSubtitleText() {
        return title;
    }
}
