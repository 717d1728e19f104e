/*
 * Inflates a single option row, a ConstraintLayout with an end icon and a content text, and checks
 * that both children exist before wrapping them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class OptionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final AppCompatTextView contentText;

    public OptionItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView endIcon,
            @NonNull AppCompatTextView contentText) {
        this.root = root;
        this.endIcon = endIcon;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, even when parent is given, so the caller adds the root itself;
     * parent only supplies layout params.
     */
    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_item_option, parent, false);
        // id follows each lookup so a failure names the missing view: if the icon is found but the
        // text is not, id is txtContent at the throw.
        int id = R.id.iconEnd;
        ImageView endIcon = (ImageView) ViewFinder.findChildViewById(root, id);
        if (endIcon != null) {
            id = R.id.txtContent;
            AppCompatTextView contentText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (contentText != null) {
                // The root cast needs the layout's top view to be a ConstraintLayout.
                return new OptionItemBinding((ConstraintLayout) root, endIcon, contentText);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
