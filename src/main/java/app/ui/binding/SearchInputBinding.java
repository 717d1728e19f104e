/*
 * Inflates and binds the search box layout: an edit field, a clear button, a search icon and a
 * progress bar under a constraint-layout root. The static inflate creates the view tree and
 * optionally adds it to the parent. It then resolves each child and returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout root;

    public SearchInputBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatEditText inputField,
            @NonNull AppCompatImageView clearButton,
            @NonNull AppCompatImageView searchIcon,
            @NonNull ProgressBar progressBar
    ) {
        this.root = root;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates R.layout.view_search_box into parent (attached when attachToParent) and binds its
     * named views.
     */
    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand afterwards, so the returned view is
        // the layout root either way. parent must be non-null when attachToParent is true, or
        // addView throws.
        View view = inflater.inflate(R.layout.view_search_box, parent, false);
        // The view is added before the children are checked, so when a child is missing, the
        // inflated view is already inside parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(view);
        }
        // id tracks the lookup in progress, so the final throw names the first missing view. For
        // example, it names R.id.searchIcon when the edit field and clear button exist but the
        // icon does not.
        int id = R.id.inputField;
        AppCompatEditText inputField = (AppCompatEditText) ViewFinder.findChildViewById(view, id);
        if (inputField != null) {
            id = R.id.clearButton;
            AppCompatImageView clearButton = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (clearButton != null) {
                id = R.id.searchIcon;
                AppCompatImageView searchIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                if (searchIcon != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                    if (progressBar != null) {
                        return new SearchInputBinding((ConstraintLayout) view, inputField, clearButton, searchIcon, progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
