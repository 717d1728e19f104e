/*
 * Binds a constraint-layout root holding a tap title and a new-feature label. bind finds both by
 * ID and builds the holder, whose fields callers then read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class TapTitleBinding implements ViewBinding {
    @NonNull
    public final TextView tapTitle;

    @NonNull
    public final TextView newFeature;

    @NonNull
    public final ConstraintLayout root;

    public TapTitleBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView tapTitle,
            @NonNull TextView newFeature
    ) {
        this.root = root;
        this.tapTitle = tapTitle;
        this.newFeature = newFeature;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TapTitleBinding bind(@NonNull View rootView) {
        // tvTapTitle is checked first, so when both views are missing the exception names
        // tvTapTitle.
        TextView tapTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.tvTapTitle);
        if (tapTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvTapTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The new-feature label comes from R.id.txtNewFeature; if it is missing, a
        // NullPointerException carries its resource name.
        TextView newFeature = (TextView) ViewFinder.findChildViewById(rootView, R.id.txtNewFeature);
        if (newFeature == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtNewFeature);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires a ConstraintLayout.
        return new TapTitleBinding((ConstraintLayout) rootView, tapTitle, newFeature);
    }
}
