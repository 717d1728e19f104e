/*
 * Holds the views of one summary row: an icon, a title, a subtitle, a percentage text and a
 * progress bar. All of them arrive already found, so nothing here checks ids or types; any missing
 * view fails wherever the lookup is done.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_item_dashboard_list_summary.xml
 * </code></pre>
 * Built by SummaryListAdapter, which looks the views up itself.
 */
public final class ViewItemDashboardListSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgListSummary;

    /**
     * Nothing here ties progressBar to txtPercentage; each is set on its own, so they agree only
     * if the caller sets both from the same value.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtListSummarySubtitle;

    @NonNull
    public final TextView txtListSummaryTitle;

    @NonNull
    public final TextView txtPercentage;

    public ViewItemDashboardListSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgListSummary, @NonNull ProgressBar progressBar,
            @NonNull TextView txtListSummarySubtitle, @NonNull TextView txtListSummaryTitle,
            @NonNull TextView txtPercentage) {
        this.rootView = rootView;
        this.imgListSummary = imgListSummary;
        this.progressBar = progressBar;
        this.txtListSummarySubtitle = txtListSummarySubtitle;
        this.txtListSummaryTitle = txtListSummaryTitle;
        this.txtPercentage = txtPercentage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
