/*
 * Wraps the referral list header layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the view tree and passes it to bind, which checks for null and casts the root.
 */
package com.daltabex.payway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_header_item_my_referrals.xml
 * </code></pre>
 */
public final class ViewHeaderItemMyReferralsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewHeaderItemMyReferralsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderItemMyReferralsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent still supplies layout params while the
        // returned view is the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.view_header_item_my_referrals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderItemMyReferralsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ViewHeaderItemMyReferralsBinding((LinearLayout) rootView);
    }
}
