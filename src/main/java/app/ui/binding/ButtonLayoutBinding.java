package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a button, an image and two text views. The root is typed as a plain View, so callers
 * cannot treat it as a layout without a cast.
 */
public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AutoHideTextView autoHideText;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final View root;

    public ButtonLayoutBinding(
            @NonNull View root,
            @NonNull ShapeableConstraintLayout container,
            @NonNull Button button,
            @NonNull ShapeableImageView imageView,
            @NonNull AutoHideTextView autoHideText,
            @NonNull MaterialTextView textView
    ) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.autoHideText = autoHideText;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
