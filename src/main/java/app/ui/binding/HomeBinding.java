/*
 * Holds the home screen's views under a CoordinatorLayout root: a content layout, images, two
 * lists, status and profile widgets, several text views and three nested bindings for included
 * sections. The class only stores what its constructor receives and has no lookup of its own, so
 * whoever builds it must find every view and pass them in the constructor's exact order. getRoot
 * returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.ui.widget.StatusInfoView;
import com.daltabex.payway.ui.widget.UserProfileView;

import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final CoordinatorLayout root;

    // Named view(s)
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final ImageView bannerImage;

    /**
     * A nested ProgressBinding rather than a view. The constructor takes it under the parameter
     * name header.
     */
    @NonNull
    public final ProgressBinding headerSection;

    @NonNull
    public final RecyclerView listA;

    @NonNull
    public final RecyclerView listB;

    @NonNull
    public final StatusInfoView statusInfo;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AutoHideTextView balanceText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AutoHideTextView amountText;

    @NonNull
    public final UserProfileView profileView;

    /**
     * cardSectionA and cardSectionB share the TotalBinding type, so which included section each
     * holds depends only on argument position.
     */
    @NonNull
    public final TotalBinding cardSectionA;

    @NonNull
    public final TotalBinding cardSectionB;

    /**
     * Takes eighteen arguments and stores each one unchanged. Several share a type: two
     * ImageViews, two RecyclerViews, four AppCompatTextViews, two AutoHideTextViews and two
     * TotalBindings. The compiler cannot tell two of these apart, so callers must match each
     * position to its field.
     */
    public HomeBinding(
        @NonNull CoordinatorLayout root, @NonNull ConstraintLayout contentLayout,
        @NonNull ImageView logoImage, @NonNull AppCompatImageView menuIcon,
        @NonNull ImageView bannerImage, @NonNull ProgressBinding header,
        @NonNull RecyclerView listA, @NonNull RecyclerView listB,
        @NonNull StatusInfoView statusInfo, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText, @NonNull AutoHideTextView balanceText,
        @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
        @NonNull AutoHideTextView amountText, @NonNull UserProfileView profileView,
        @NonNull TotalBinding cardSectionA, @NonNull TotalBinding cardSectionB) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.menuIcon = menuIcon;
        this.bannerImage = bannerImage;
        this.headerSection = header;
        this.listA = listA;
        this.listB = listB;
        this.statusInfo = statusInfo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.profileView = profileView;
        this.cardSectionA = cardSectionA;
        this.cardSectionB = cardSectionB;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
