/*
 * Holds the views of the dashboard list summary card: a title with its image, a RecyclerView, a
 * see-more button, emptyGroup with emptyText, and a ViewStub. All of them are public final fields
 * set once in the constructor. getRoot returns the shaped root layout, and the binding itself does
 * no lookup or inflation.
 */
package app.ui.binding;

import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_dashboard_list_summary.xml
 * </code></pre>
 * Built by DashboardListSummaryView, which looks the views up itself; emptyGroup is the see-more
 * group.
 */
public final class ViewDashboardListSummaryBinding implements ViewBinding {
    @NonNull
    public final ShapeableConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSeeMore;

    @NonNull
    public final AppCompatImageView imgTitle;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView txtTitle;

    /**
     * A ViewStub removes itself from its parent when inflated, so after inflate() this field still
     * points at the detached stub and not at the view that replaced it.
     */
    @NonNull
    public final ViewStub stub;

    public ViewDashboardListSummaryBinding(@NonNull ShapeableConstraintLayout rootView,
            @NonNull MaterialButton btnSeeMore, @NonNull AppCompatImageView imgTitle,
            @NonNull RecyclerView list, @NonNull Group emptyGroup, @NonNull TextView emptyText,
            @NonNull TextView txtTitle, @NonNull ViewStub stub) {
        this.rootView = rootView;
        this.btnSeeMore = btnSeeMore;
        this.imgTitle = imgTitle;
        this.list = list;
        this.emptyGroup = emptyGroup;
        this.emptyText = emptyText;
        this.txtTitle = txtTitle;
        this.stub = stub;
    }

    @Override
    @NonNull
    public ShapeableConstraintLayout getRoot() {
        return rootView;
    }
}
