/*
 * Holds a PIN entry screen's views: the CoordinatorLayout root, a PinEntryEditText, a scroll view,
 * a ViewSwitcher, three text views and a nested toolbar binding. Everything is passed in and fixed
 * at construction, and getRoot returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.PinEntryEditText;
import com.google.android.material.textview.MaterialTextView;

public final class PinEntryBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final PinEntryEditText pinInput;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ViewSwitcher switcher;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ProgressBinding toolbar;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * messageText, titleText and subtitleText arrive one after another and share a type, so
     * reordering them still compiles and only moves each text to another view; the ViewSwitcher
     * comes last, though it is declared among the first fields.
     */
    public PinEntryBinding2(
            @NonNull CoordinatorLayout rootView,
            @NonNull PinEntryEditText pinInput,
            @NonNull ProgressBinding toolbar,
            @NonNull NestedScrollView scrollView,
            @NonNull MaterialTextView messageText,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull ViewSwitcher switcher
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.pinInput = pinInput;
        this.scrollView = scrollView;
        this.switcher = switcher;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
