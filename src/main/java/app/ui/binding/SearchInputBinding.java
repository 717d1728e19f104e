package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a search field with its clear button, search icon and progress bar. This class only stores
 * the references, so the caller shows or hides each one by state.
 */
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
}
