/*
 * Holds a NestedScrollView root containing a button, a constraint-layout Group and two text views.
 * It is constructed directly, and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class NestedButtonBinding implements ViewBinding {
    @NonNull
    public final Button button;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references together, so
     * setting it on this field affects several views at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final NestedScrollView scrollView;

    public NestedButtonBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull Button button,
            @NonNull Group group,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo
    ) {
        this.scrollView = scrollView;
        this.button = button;
        this.group = group;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return scrollView;
    }
}
