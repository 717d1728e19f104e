/*
 * Wraps a check box row, made of a CheckedTextView, a MaterialCheckBox and a text view, under a
 * ConstraintLayout root that only getRoot exposes. The constructor takes every view ready-made.
 * Nothing here ties the checked states of displayedChkBox and dummyChkBox together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding of R.layout.view_default_checkbox: the shown check box, the hidden one that holds the
 * state, and the label.
 */
public final class ViewDefaultCheckboxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A CheckedTextView draws its check mark from its own checked state, which is set with
     * setChecked or toggle.
     */
    @NonNull
    public final CheckedTextView displayedChkBox;

    @NonNull
    public final MaterialCheckBox dummyChkBox;

    @NonNull
    public final AppCompatTextView txtContent;

    public ViewDefaultCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextView displayedChkBox,
            @NonNull MaterialCheckBox dummyChkBox, @NonNull AppCompatTextView txtContent) {
        this.rootView = rootView;
        this.displayedChkBox = displayedChkBox;
        this.dummyChkBox = dummyChkBox;
        this.txtContent = txtContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
