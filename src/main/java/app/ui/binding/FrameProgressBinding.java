package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Nests a ProgressBinding inside a frame. getRoot returns the frame; the progress view is reached
 * through progress.
 */
public final class FrameProgressBinding implements ViewBinding {
    @NonNull
    public final ProgressBinding progress;

    @NonNull
    public final FrameLayout root;

    public FrameProgressBinding(
            @NonNull FrameLayout root,
            @NonNull ProgressBinding progress
    ) {
        this.root = root;
        this.progress = progress;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
