/*
 * Holds a ConstraintLayout with a title and a subtitle text view, stored by the constructor in
 * public final fields; getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Both texts are AppCompatTextView, so swapping the two arguments compiles but exchanges the
     * fields.
     */
    public TitleSubtitleBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatTextView titleText,
                                @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
