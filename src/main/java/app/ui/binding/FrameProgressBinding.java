/*
 * Wraps a FrameLayout root whose child with ID R.id.progress is itself bound through
 * ProgressBinding, so the progress view is reached as progress.progressView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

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

    @NonNull
    public static FrameProgressBinding bind(@NonNull View rootView) {
        // This lookup uses ViewBindings rather than ViewFinder. A null result throws a
        // NullPointerException naming the missing ID's resource name.
        int id = R.id.progress;
        View progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout or the cast throws ClassCastException.
        return new FrameProgressBinding((FrameLayout) rootView, ProgressBinding.bind(progress));
    }
}
