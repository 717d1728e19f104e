/*
 * Holds the review screen's views under general field names, while the constructor takes its
 * arguments under the layout's ids. The info card and the loading view are nested bindings, not
 * plain views. There is no bind method, so the caller must find the views and build the nested
 * bindings first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The review screen (layout fragment_review_business_and_outlet_setup): the submit button, the
 * business info card, the loading view and the subtitle under the title.
 */
public final class FragmentReviewBusinessAndOutletSetupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** The submit button (btnSubmit). */
    @NonNull
    public final Button actionButton;

    /** The business info card (businessInfo). */
    @NonNull
    public final ReviewBusinessInfoBinding contentPanel;

    /** The loading view (loading). */
    @NonNull
    public final ProgressBinding toolbarPanel;

    /** The subtitle (txtSubtitle). */
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * The arguments map in order onto actionButton, contentPanel, toolbarPanel and footerText.
     */
    public FragmentReviewBusinessAndOutletSetupBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnSubmit, @NonNull ReviewBusinessInfoBinding businessInfo,
            @NonNull ProgressBinding loading, @NonNull AppCompatTextView txtSubtitle) {
        // The constructor only stores the views; nothing is inflated or looked up here.
        this.rootView = rootView;
        this.actionButton = btnSubmit;
        this.contentPanel = businessInfo;
        this.toolbarPanel = loading;
        this.footerText = txtSubtitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
