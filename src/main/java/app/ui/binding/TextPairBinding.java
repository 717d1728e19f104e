package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views under a ConstraintLayout root. Fields are final and set only in the
 * constructor.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    public TextPairBinding(@NonNull ConstraintLayout rootView,
                           @NonNull MaterialTextView titleText,
                           @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the root view passed to the constructor, never a child.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
