/*
 * Holds typed references to the views of a card laid out in a ConstraintLayout: a button, an icon,
 * a description and a title. bind builds the binding by looking up each child by id under the
 * given root. It calls the constructor only when all four are found; the constructor just stores
 * them. getRoot hands back the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ActionCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MaterialTextView descriptionText;

    @NonNull
    public final AutoHideTextView titleText;

    public ActionCardBinding(@NonNull ConstraintLayout rootView,
                             @NonNull MaterialButton actionButton, @NonNull AppCompatImageView iconImage,
                             @NonNull MaterialTextView descriptionText, @NonNull AutoHideTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order: button, icon, description, title. Each failed lookup leaves id
     * set to that view's id and breaks out of the labelled block, so only the first missing view
     * is reported.
     */
    @NonNull
    public static ActionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnAction;
            MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The icon id comes from another package's R class, not the app's, so this lookup
            // finds the icon only if the layout uses that same id.
            id = com.appsflyer.R.id.icon;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            MaterialTextView descriptionText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AutoHideTextView titleText = (AutoHideTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast, not checked: a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ActionCardBinding((ConstraintLayout) rootView, actionButton, iconImage, descriptionText, titleText);
        }
        // For example, if txtDescription is absent, id still holds R.id.txtDescription, and the
        // message ends with its full resource name in the form package:id/txtDescription.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
