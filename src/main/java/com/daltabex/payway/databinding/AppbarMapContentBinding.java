/*
 * Binds the appbar layout's root LinearLayout and its two required children, giving callers typed
 * fields instead of repeated lookups. bind looks each child up by id in turn and throws at the
 * first one missing. The root passed in must be a LinearLayout, or the cast throws.
 */
package com.daltabex.payway.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-appbar_map_content.xml
 * </code></pre>
 */
public final class AppbarMapContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconBackPressed;

    @NonNull
    public final TextView txtTitle;

    private AppbarMapContentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconBackPressed, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.iconBackPressed = iconBackPressed;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppbarMapContentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one shared error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.iconBackPressed;
            ImageView iconBackPressed = ViewBindings.findChildViewById(rootView, id);
            if (iconBackPressed == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout.
            return new AppbarMapContentBinding((LinearLayout) rootView, iconBackPressed, txtTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
