/*
 * Wraps a panel laid out in a ConstraintLayout that holds a button and three text views: title,
 * subtitle and hint. bind finds the children under a root view and passes them to the constructor.
 * The constructor keeps them in public final fields for callers to read directly; getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.daltabex.payway.R;
import views.ViewFinder;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    public ActionPanelBinding(@NonNull ConstraintLayout rootView,
                              @NonNull Button actionButton, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up the four views by id under rootView, which must be the ConstraintLayout root; the
     * first id not found is named in a NullPointerException.
     */
    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break it names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The hint is checked last, so it is reported only when the button, title and subtitle
            // were all found.
            id = R.id.hintText;
            AppCompatTextView hintText = ViewFinder.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            // Reached only when all four lookups returned non-null; the root cast throws
            // ClassCastException if the layout's root is some other type.
            return new ActionPanelBinding((ConstraintLayout) rootView, actionButton, titleText, subtitleText, hintText);
        }
        // getResourceName turns the numeric id into a readable package:id/name string for the
        // message, for example ending in id/subtitleText when that view is missing.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
