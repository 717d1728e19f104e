/*
 * Wraps a single ProgressBarView that is its own root. bind casts the given view and stores it in
 * both fields, so progressView, rootProgressView, getRoot and getProgressBar all reach the same
 * object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltabex.payway.core.ui.view.ProgressBarView;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final ProgressBarView progressView;

    @NonNull
    public final ProgressBarView rootProgressView;

    public ProgressBinding(
            @NonNull ProgressBarView progressView,
            @NonNull ProgressBarView rootProgressView
    ) {
        this.progressView = progressView;
        this.rootProgressView = rootProgressView;
    }

    @NonNull
    @Override
    public final ProgressBarView getRoot() {
        return progressView;
    }

    /** The name the list screens (e.g. the search result handler) use for the progress view. */
    @NonNull
    public final ProgressBarView getProgressBar() {
        return progressView;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with a NullPointerException whose message
        // is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a ProgressBarView.
        ProgressBarView progressView = (ProgressBarView) rootView;
        return new ProgressBinding(progressView, progressView);
    }
}
