package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a panel with one button and three text views under a ConstraintLayout root.
 */
public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Stores the views as given. No lookup happens here, so the caller is responsible for the
     * NonNull contract.
     */
    public ActionPanelBinding(@NonNull ConstraintLayout rootView,
                              @NonNull Button actionButton, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
