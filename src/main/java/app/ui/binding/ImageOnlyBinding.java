/*
 * Wraps a layout whose only view is an AppCompatImageView, so the same object serves as both the
 * imageView field and the root returned by getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imageView;

    public ImageOnlyBinding(@NonNull AppCompatImageView appCompatImageView) {
        imageView = appCompatImageView;
    }
    @NonNull
    @Override
    public final View getRoot() {
        return imageView;
    }

}
