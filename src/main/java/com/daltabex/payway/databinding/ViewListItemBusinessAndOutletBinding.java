/*
 * Gives typed access to the views of one business-and-outlet list row: a checkbox with its
 * container, a header container, a logo image and two text views. inflate creates the row and
 * passes its root to bind. bind looks the six children up by id in field order, then either
 * returns a binding with every field set or throws naming the first missing id. The fields are
 * final, so a binding always points at the views of the tree it was bound to.
 */
package com.daltabex.payway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_list_item_business_and_outlet.xml
 * </code></pre>
 */
public final class ViewListItemBusinessAndOutletBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; headerContainer is a separate LinearLayout
     * found among its children.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts the view under this id to AppCompatCheckBox; a view of another class there throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox chkOutlet;

    @NonNull
    public final FrameLayout chkOutletContainer;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ImageView imgBusinessLogo;

    @NonNull
    public final TextView txtBusinessCategory;

    @NonNull
    public final TextView txtBusinessName;

    private ViewListItemBusinessAndOutletBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox chkOutlet, @NonNull FrameLayout chkOutletContainer,
            @NonNull LinearLayout headerContainer, @NonNull ImageView imgBusinessLogo,
            @NonNull TextView txtBusinessCategory, @NonNull TextView txtBusinessName) {
        this.rootView = rootView;
        this.chkOutlet = chkOutlet;
        this.chkOutletContainer = chkOutletContainer;
        this.headerContainer = headerContainer;
        this.imgBusinessLogo = imgBusinessLogo;
        this.txtBusinessCategory = txtBusinessCategory;
        this.txtBusinessName = txtBusinessName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListItemBusinessAndOutletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added afterwards, so parent only supplies layout
        // params unless attachToParent is true, and bind always gets the row root.
        View root = inflater.inflate(R.layout.view_list_item_business_and_outlet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListItemBusinessAndOutletBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw below with id still holding the missing view's id.
        // For example, a layout lacking both imgBusinessLogo and txtBusinessName gets a message
        // naming imgBusinessLogo, the earlier of the two.
        missingId: {
            id = R.id.chkOutlet;
            AppCompatCheckBox chkOutlet = ViewBindings.findChildViewById(rootView, id);
            if (chkOutlet == null) {
                break missingId;
            }
            id = R.id.chkOutletContainer;
            FrameLayout chkOutletContainer = ViewBindings.findChildViewById(rootView, id);
            if (chkOutletContainer == null) {
                break missingId;
            }
            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.imgBusinessLogo;
            ImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgBusinessLogo == null) {
                break missingId;
            }
            id = R.id.txtBusinessCategory;
            TextView txtBusinessCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtBusinessCategory == null) {
                break missingId;
            }
            id = R.id.txtBusinessName;
            TextView txtBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (txtBusinessName == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded, so no field is ever null.
            return new ViewListItemBusinessAndOutletBinding((LinearLayout) rootView, chkOutlet,
                    chkOutletContainer, headerContainer, imgBusinessLogo, txtBusinessCategory,
                    txtBusinessName);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
