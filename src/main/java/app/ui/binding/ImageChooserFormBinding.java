/*
 * Holds a form with a text input, an ImageChooserView and an AutoHideTextView hint, together with
 * a content layout, under a ConstraintLayout root. All five references are final and come in
 * through the constructor, and getRoot hands back the outer layout rather than contentLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.ui.widget.ImageChooserView;
import com.google.android.material.textfield.TextInputEditText;

public final class ImageChooserFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextInputEditText inputField;

    public final ConstraintLayout contentLayout;

    /**
     * imageChooser keeps its ImageChooserView type, so callers can use that widget's own methods
     * without casting a View.
     */
    public final ImageChooserView imageChooser;

    public final AutoHideTextView hintText;

    public ImageChooserFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText inputField,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageChooserView imageChooser,
            @NonNull AutoHideTextView hintText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.imageChooser = imageChooser;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
