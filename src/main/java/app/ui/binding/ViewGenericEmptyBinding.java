/*
 * Binds the generic empty-state layout, either by inflating it or by wrapping a root that is
 * already inflated. inflate always inflates detached, adds the root to parent itself when asked,
 * and then hands off to bind. bind finds the five required views in order through ViewFinder and
 * fails on the first one that is absent. The root must be a LinearLayout or the final cast throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

/**
 * Binding of R.layout.view_generic_empty: an image, a title, a description and an action and a
 * retry button, stacked in a LinearLayout.
 */
public final class ViewGenericEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialTextView txtTitle;

    @NonNull
    public final MaterialTextView txtDescription;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final MaterialButton btnRetry;

    public ViewGenericEmptyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull MaterialTextView txtTitle, @NonNull MaterialTextView txtDescription,
            @NonNull MaterialButton btnAction, @NonNull MaterialButton btnRetry) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
        this.btnAction = btnAction;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGenericEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and then calling addView gives the same hierarchy as attaching during
        // inflation, but inflate returns the layout's own root instead of parent, and bind needs
        // that root.
        View root = inflater.inflate(R.layout.view_generic_empty, parent, false);
        // When attachToParent is true but parent is null, the request is ignored and the view
        // comes back unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGenericEmptyBinding bind(@NonNull View rootView) {
        // Lookups run imageView, txtTitle, txtDescription, btnAction and then btnRetry, with id
        // tracking the current one. A layout lacking both btnAction and btnRetry therefore throws
        // naming btnAction.
        int id = R.id.imageView;
        AppCompatImageView imageView = ViewFinder.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.txtTitle;
            MaterialTextView txtTitle = ViewFinder.findChildViewById(rootView, id);
            if (txtTitle != null) {
                id = R.id.txtDescription;
                MaterialTextView txtDescription = ViewFinder.findChildViewById(rootView, id);
                if (txtDescription != null) {
                    id = R.id.btnAction;
                    MaterialButton btnAction = ViewFinder.findChildViewById(rootView, id);
                    if (btnAction != null) {
                        id = R.id.btnRetry;
                        MaterialButton btnRetry = ViewFinder.findChildViewById(rootView, id);
                        if (btnRetry != null) {
                            return new ViewGenericEmptyBinding((LinearLayout) rootView, imageView, txtTitle,
                                    txtDescription, btnAction, btnRetry);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
