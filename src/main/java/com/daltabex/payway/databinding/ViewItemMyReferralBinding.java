/*
 * Gives typed access to the two text views of one referral row. inflate creates the row under an
 * optional parent and hands it to bind. bind looks both views up by id in field order, then either
 * returns a complete binding or throws naming the first id it could not find.
 */
package com.daltabex.payway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_item_my_referral.xml
 * </code></pre>
 */
public final class ViewItemMyReferralBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtInviteCodeBusinessName;

    @NonNull
    public final TextView txtInviteCodeDate;

    private ViewItemMyReferralBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtInviteCodeBusinessName, @NonNull TextView txtInviteCodeDate) {
        this.rootView = rootView;
        this.txtInviteCodeBusinessName = txtInviteCodeBusinessName;
        this.txtInviteCodeDate = txtInviteCodeDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMyReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the view afterwards means bind always receives
        // the row's own root, whatever attachToParent is.
        View root = inflater.inflate(R.layout.view_item_my_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMyReferralBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw below; if both ids were missing, only
        // txtInviteCodeBusinessName is named.
        missingId: {
            id = R.id.txtInviteCodeBusinessName;
            TextView txtInviteCodeBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (txtInviteCodeBusinessName == null) {
                break missingId;
            }
            id = R.id.txtInviteCodeDate;
            TextView txtInviteCodeDate = ViewBindings.findChildViewById(rootView, id);
            if (txtInviteCodeDate == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a different root type throws
            // ClassCastException.
            return new ViewItemMyReferralBinding((LinearLayout) rootView, txtInviteCodeBusinessName,
                    txtInviteCodeDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so
        // callers never get a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
