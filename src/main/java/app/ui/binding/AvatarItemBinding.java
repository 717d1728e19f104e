/*
 * Holds ready-made references to the views of an avatar row so callers skip repeated view lookups:
 * an outer and an inner ConstraintLayout, an AvatarView, an arrow icon and a name label. The
 * constructor only stores what it is given and does no lookup of its own, so the views must come
 * from a layout that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.avatar.AvatarView;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView nameText;

    /** The same views under the names the business profile details screen uses. */
    @NonNull
    public final AvatarView profileImage;

    @NonNull
    public final AppCompatTextView txtPlaceHolder;

    public AvatarItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar,
            @NonNull AppCompatImageView arrowIcon,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView nameText
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.arrowIcon = arrowIcon;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        // profileImage gets the same argument as avatar, and txtPlaceHolder the same as nameText,
        // so each pair names one view object, and a change to either constructor parameter moves
        // both names.
        this.profileImage = avatar;
        this.txtPlaceHolder = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
