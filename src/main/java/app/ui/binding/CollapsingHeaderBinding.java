/*
 * Holds an app-bar header made of an AppBarLayout root, a second AppBarLayout, start and end
 * icons, a CollapsingToolbarLayout, a title text and a Toolbar, with getRoot giving back the outer
 * app bar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout root;

    /**
     * Kept apart from root: getRoot always returns root and never this bar.
     */
    @NonNull
    public final AppBarLayout secondaryAppBar;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores all seven references unchanged; nothing here inflates or searches the hierarchy, so
     * the caller supplies views it has already located.
     */
    public CollapsingHeaderBinding(@NonNull AppBarLayout root,
            @NonNull AppBarLayout secondaryAppBar, @NonNull AppCompatImageView startIcon,
            @NonNull AppCompatImageView endIcon,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialTextView titleText,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.secondaryAppBar = secondaryAppBar;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returned as View so callers that know only ViewBinding can still add or measure the
        // header.
        return root;
    }

}
