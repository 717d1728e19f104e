/*
 * Inflates a key pad key and wraps its icon and text views so the caller can fill one of them.
 * inflate inflates the layout and then finds imageView and textView, in that order, through
 * ViewFinder. It either builds the binding or throws a NullPointerException that names the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

/**
 * Binding of a key pad key (R.layout.view_list_item_key_pos): an icon and a text stacked in a
 * FrameLayout; a key shows one of them.
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialTextView textView;

    public TextItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates a key without attaching it; parent only supplies the layout parameters. */
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // the FrameLayout cast below relies on.
        View view = inflater.inflate(R.layout.view_list_item_key_pos, parent, false);
        int id = R.id.imageView;
        AppCompatImageView imageView = ViewFinder.findChildViewById(view, id);
        if (imageView != null) {
            // From here on, id names textView, so a failed lookup reports imageView if the first
            // search failed and textView otherwise.
            id = R.id.textView;
            MaterialTextView textView = ViewFinder.findChildViewById(view, id);
            if (textView != null) {
                return new TextItemBinding((FrameLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
