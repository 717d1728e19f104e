/*
 * Holds the two views of an avatar layout, a ConstraintLayout root and a circular image, and
 * returns the root from getRoot for view-binding callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Both references are stored as given; nothing is looked up here, so the caller passes views
     * it has already found.
     */
    public AvatarBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView avatarImage) {
        this.root = root;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
