/*
 * Holds direct references to the views of the review screen's business info card, so callers can
 * set the names, the category and the logo without looking views up. The constructor is the only
 * way in: it takes every view already found and keeps each one in a final field. getRoot hands
 * back the card's ConstraintLayout for adding to a parent. Nothing here inflates or searches the
 * layout, so whoever builds the binding must supply non-null views of the declared types.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.UserProfileView;

/**
 * The business info card of the review screen (layout view_review_business_info): the current
 * and new names, the category with its edit icon, the logo and the header group.
 */
public final class ReviewBusinessInfoBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot, which the ViewBinding contract
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The "current name" label. */
    @NonNull
    public final TextView LabelCurrentName;

    /**
     * A constraint Group, so setting its visibility applies to every view it references in the
     * header at once.
     */
    @NonNull
    public final Group businessInfoHeader;

    /** The edit icon next to the category (imgEditCategory). */
    @NonNull
    public final AppCompatImageView avatarImage;

    /** The category (txtCategory). */
    @NonNull
    public final TextView textOne;

    /** The current name (txtCurrentName). */
    @NonNull
    public final TextView textTwo;

    /** The new name (txtNewName). */
    @NonNull
    public final TextView textThree;

    /** The business logo (viewBusinessLogo). */
    @NonNull
    public final UserProfileView profileView;

    /**
     * Parameters are matched to fields by position, not by name, so callers must pass the views in
     * exactly this order.
     */
    public ReviewBusinessInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelCurrentName, @NonNull Group businessInfoHeader,
            @NonNull AppCompatImageView imgEditCategory, @NonNull TextView txtCategory,
            @NonNull TextView txtCurrentName, @NonNull TextView txtNewName,
            @NonNull UserProfileView viewBusinessLogo) {
        this.rootView = rootView;
        // The labelCurrentName parameter is stored in the field spelled with a capital L.
        this.LabelCurrentName = labelCurrentName;
        this.businessInfoHeader = businessInfoHeader;
        this.avatarImage = imgEditCategory;
        this.textOne = txtCategory;
        this.textTwo = txtCurrentName;
        this.textThree = txtNewName;
        this.profileView = viewBusinessLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
