package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a title and a value text view under a ConstraintLayout root. The constructor assigns the
 * fields once.
 */
public final class TwoTextBinding4 implements ViewBinding {
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final ConstraintLayout root;

    public TwoTextBinding4(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView valueText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
