/*
 * Holds typed references to the linked-outlet card's root ConstraintLayout and its five required
 * children. inflate creates the layout, attaches it only when asked and a parent exists, then
 * hands the card root to bind. bind resolves the children by id in a fixed order. If any is
 * absent, it throws a NullPointerException naming that id, so every public field of a returned
 * binding is set.
 */
package com.daltabex.payway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_cashier_linked_outlet.xml
 * </code></pre>
 * The linked-outlet card of a cashier: title, info text, the outlet list, the "link outlet" action
 * and the border under the card's header.
 */
public final class ViewCashierLinkedOutletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View border;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView txtInfo;

    @NonNull
    public final MaterialTextView txtLinkedOutlet;

    @NonNull
    public final MaterialTextView txtTitle;

    private ViewCashierLinkedOutletBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView txtInfo,
            @NonNull MaterialTextView txtLinkedOutlet, @NonNull MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.border = border;
        this.recyclerView = recyclerView;
        this.txtInfo = txtInfo;
        this.txtLinkedOutlet = txtLinkedOutlet;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCashierLinkedOutletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached: the parent still supplies layout params, but attaching is
        // decided below, and an attached inflate would return the parent rather than the card
        // root.
        View root = inflater.inflate(R.layout.view_cashier_linked_outlet, parent, false);
        // With a null parent nothing is attached, even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Binds the card root, not the parent, so the lookups search the card's own subtree.
        return bind(root);
    }

    @NonNull
    public static ViewCashierLinkedOutletBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the single throw after it, with
        // id holding the id that was missing.
        missingId: {
            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.txtInfo;
            MaterialTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }
            id = R.id.txtLinkedOutlet;
            MaterialTextView txtLinkedOutlet = ViewBindings.findChildViewById(rootView, id);
            if (txtLinkedOutlet == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // Reached only when all five children were found; the cast requires the layout's root
            // to be a ConstraintLayout.
            return new ViewCashierLinkedOutletBinding((ConstraintLayout) rootView, border, recyclerView,
                    txtInfo, txtLinkedOutlet, txtTitle);
        }
        // getResourceName gives the id's package:type/name form, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
