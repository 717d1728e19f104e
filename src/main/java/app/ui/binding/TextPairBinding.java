/*
 * Binds a ConstraintLayout holding two text views. bind finds them under the root by ids txtLabel
 * and txtValue and stores them as titleText and subtitleText, so the field names differ from the
 * layout ids. The constructor only stores the views, and getRoot returns the root.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    public TextPairBinding(@NonNull ConstraintLayout rootView,
                           @NonNull MaterialTextView titleText,
                           @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a ConstraintLayout.
     */
    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup, so a break leaves it on the missing view's id.
            id = R.id.txtLabel;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.txtValue;
            MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // Reached only when both lookups succeed.
            return new TextPairBinding((ConstraintLayout) rootView, titleText, subtitleText);
        }
        // For example, with txtLabel present and txtValue absent, the message ends with
        // :id/txtValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
