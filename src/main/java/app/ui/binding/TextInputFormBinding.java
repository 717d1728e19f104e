/*
 * Holds a text input form's views: a ConstraintLayout root, a Material text field with its inner
 * edit text, a label, a hint and a ConstraintLayout Group, all fixed at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * group comes before inputLayout in the argument list, unlike the field order, and labelText
     * and hintText share a type, so swapping them compiles. The Group is a ConstraintLayout helper
     * whose visibility applies to every view it references.
     */
    public TextInputFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText inputEdit,
            @NonNull Group group,
            @NonNull TextInputLayout inputLayout,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView hintText
    ) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.group = group;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
