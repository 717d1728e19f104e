/*
 * Holds a ConstraintLayout root with a divider view, a RecyclerView and three text views. All are
 * passed in through the constructor and kept in final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers that need anything beyond View methods must cast it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView viewMore;

    /**
     * Three parameters share the type MaterialTextView, so their order (subtitle, title, viewMore)
     * must match the fields. Otherwise the references end up swapped without a compile error.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull View divider,
                               @NonNull RecyclerView list,
                               @NonNull MaterialTextView subtitle,
                               @NonNull MaterialTextView title,
                               @NonNull MaterialTextView viewMore) {
        this.rootView = rootView;
        this.divider = divider;
        this.list = list;
        this.subtitle = subtitle;
        this.title = title;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
