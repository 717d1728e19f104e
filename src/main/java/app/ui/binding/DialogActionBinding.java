/*
 * Holds the views of a dialog-style layout: a constraint-layout root with two buttons, an image
 * and two text views. There is no bind method here, so a caller must find the views and pass them
 * to the constructor, which stores each one as given; getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Both buttons share the type Button and both texts share TextView, so swapping two arguments
     * of the same type compiles without error and exchanges the fields.
     */
    public DialogActionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull ImageView imageView, @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
