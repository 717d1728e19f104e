/*
 * Stores references to a card row's views: a root and an inner ConstraintLayout, a FrameLayout, a
 * MaterialButton, two icons and two text views. All are set once in the constructor and read
 * through public final fields, and getRoot hands back the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class CardActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * frameLayout comes second here, ahead of actionButton, though it is declared later among the
     * fields; iconLeft and iconRight, and labelText and valueText, each share a type, so a swapped
     * pair compiles and only shows up on screen.
     */
    public CardActionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull MaterialButton actionButton,
            @NonNull ConstraintLayout cardLayout,
            @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight,
            @NonNull MaterialTextView labelText,
            @NonNull MaterialTextView valueText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardLayout = cardLayout;
        this.frameLayout = frameLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
