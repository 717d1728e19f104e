/*
 * Holds a profile layout's views under a constraint-layout root: a name text, a Group, an avatar
 * image, three further text views and a custom profile view. It has no bind method, so callers
 * construct it with views they found and then read the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.daltabex.payway.ui.widget.UserProfileView;

import androidx.viewbinding.ViewBinding;

public final class UserProfileBinding3 implements ViewBinding {
    @NonNull
    public final TextView nameText;

    /**
     * A ConstraintLayout Group toggles the visibility of all its referenced views together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final UserProfileView profileView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are stored as given; the constructor does no lookup or check.
     */
    public UserProfileBinding3(
            @NonNull ConstraintLayout root,
            @NonNull TextView nameText,
            @NonNull Group group,
            @NonNull AppCompatImageView avatarImage,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull UserProfileView profileView
    ) {
        this.root = root;
        this.nameText = nameText;
        this.group = group;
        this.avatarImage = avatarImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.profileView = profileView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
