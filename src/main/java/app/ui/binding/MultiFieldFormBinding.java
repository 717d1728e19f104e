/*
 * Holds a form of three TextInputEditText fields, three TextInputLayouts and a submit button under
 * a scroll container root. Every reference is final and set in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MultiFieldFormBinding implements ViewBinding {
    /**
     * Declared as View although the constructor takes a NestedScrollView; getRoot returns it
     * unchanged.
     */
    public final View rootView;

    public final Button submitButton;

    /**
     * The fields and the layouts are stored separately; apart from the first, second and third
     * naming, nothing in this class links an edit field to a layout.
     */
    public final TextInputEditText firstField;

    public final TextInputEditText secondField;

    public final TextInputEditText thirdField;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputLayout thirdLayout;

    public MultiFieldFormBinding(@NonNull NestedScrollView rootView,
            @NonNull Button submitButton,
            @NonNull TextInputEditText firstField,
            @NonNull TextInputEditText secondField,
            @NonNull TextInputEditText thirdField,
            @NonNull TextInputLayout firstLayout,
            @NonNull TextInputLayout secondLayout,
            @NonNull TextInputLayout thirdLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
