/*
 * Holds typed references to the views of the announcement list item: a card root holding a nested
 * arrow-action binding, a constraint layout, and content, date and title texts. The static bind
 * inflates the layout, looks up each child by ID and builds the holder. Callers then read the
 * public final fields, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class AnnouncementItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    /**
     * Nested binding built by ArrowActionBinding.bind from the R.id.buttons child, so its views
     * are reached through this field rather than directly.
     */
    @NonNull
    public final ArrowActionBinding buttons;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final AutoHideTextView contentText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView titleText;

    public AnnouncementItemBinding(
            @NonNull MaterialCardView card,
            @NonNull ArrowActionBinding buttons,
            @NonNull ConstraintLayout mainLayout,
            @NonNull AutoHideTextView contentText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView titleText
    ) {
        this.card = card;
        this.buttons = buttons;
        this.mainLayout = mainLayout;
        this.contentText = contentText;
        this.dateText = dateText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The card is the inflated root, so this is the view to add to a list row or parent.
        return card;
    }

    @NonNull
    public static AnnouncementItemBinding bind(
            @NonNull LayoutInflater layoutInflater,
            ViewGroup parent
    ) {
        // Inflation passes false, so parent only supplies layout parameters and attaching the card
        // is left to the caller.
        View rootView = layoutInflater.inflate(R.layout.view_list_item_announcement, parent, false);
        // Each required child is looked up in turn. A null result stops binding with a
        // NullPointerException naming the ID's resource name, so the first missing view in this
        // order is the one reported.
        View buttonsView = ViewFinder.findChildViewById(rootView, R.id.buttons);
        if (buttonsView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.buttons);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ArrowActionBinding buttons = ArrowActionBinding.bind(buttonsView);
        ConstraintLayout mainLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.mainLayout);
        if (mainLayout == null) {
            String missingId = rootView.getResources().getResourceName(R.id.mainLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AutoHideTextView contentText = (AutoHideTextView) ViewFinder.findChildViewById(rootView, R.id.txtContent);
        if (contentText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AppCompatTextView dateText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.txtDate);
        if (dateText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtDate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.txtTitle);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to MaterialCardView throws ClassCastException if the layout's top element is
        // any other type.
        return new AnnouncementItemBinding((MaterialCardView) rootView, buttons, mainLayout, contentText, dateText, titleText);
    }
}
