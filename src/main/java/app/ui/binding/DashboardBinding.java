/*
 * Holds the dashboard page's summary widgets under a ShapeableNestedScrollView root: four sale
 * summaries, two list summaries, a tip summary, a cashback view, a label and a Group. bind first
 * confirms that every required ID exists, then looks each one up again and passes the results in a
 * fixed order, so the constructor's parameter order decides which view lands in which field. The
 * two getters are aliases that return the same objects as the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.daltabex.payway.R;
import androidx.constraintlayout.widget.Group;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.feature.dashboard.view.DashboardListSummaryView;
import com.daltabex.payway.feature.dashboard.view.DashboardSaleSummaryView;
import com.daltabex.payway.feature.dashboard.view.DashboardTipSummaryView;
import com.daltabex.payway.ui.widget.CashbackDashboardView;

import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final ShapeableNestedScrollView root;

    // Named view(s)
    @NonNull
    public final CashbackDashboardView cashbackView;

    @NonNull
    public final DashboardSaleSummaryView saleSummaryA;

    @NonNull
    public final Group group;

    @NonNull
    public final DashboardSaleSummaryView saleSummaryB;

    @NonNull
    public final DashboardListSummaryView listSummaryA;

    @NonNull
    public final DashboardSaleSummaryView saleSummaryC;

    @NonNull
    public final DashboardTipSummaryView tipSummary;

    @NonNull
    public final DashboardListSummaryView listSummaryB;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final DashboardSaleSummaryView saleSummaryD;

    public DashboardBinding(
        @NonNull ShapeableNestedScrollView root, @NonNull CashbackDashboardView cashbackView,
        @NonNull DashboardSaleSummaryView saleSummaryA, @NonNull Group group,
        @NonNull DashboardSaleSummaryView saleSummaryB,
        @NonNull DashboardListSummaryView listSummaryA,
        @NonNull DashboardSaleSummaryView saleSummaryC,
        @NonNull DashboardTipSummaryView tipSummary, @NonNull DashboardListSummaryView listSummaryB,
        @NonNull TextView titleText, @NonNull DashboardSaleSummaryView saleSummaryD) {
        this.root = root;
        this.cashbackView = cashbackView;
        this.saleSummaryA = saleSummaryA;
        this.group = group;
        this.saleSummaryB = saleSummaryB;
        this.listSummaryA = listSummaryA;
        this.saleSummaryC = saleSummaryC;
        this.tipSummary = tipSummary;
        this.listSummaryB = listSummaryB;
        this.titleText = titleText;
        this.saleSummaryD = saleSummaryD;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The Group holding the page's summary content. */
    @NonNull
    public Group getGroupContent() {
        // The same Group instance as the public field, not a copy.
        return group;
    }

    /** The label shown above the cashback section. */
    @NonNull
    public TextView getTxtLabelAbaCashback() {
        // The same TextView as titleText, under the name of its layout ID.
        return titleText;
    }

    /**
     * Binds the dashboard body: gross, net, refund and void sales are the summaries A to D, the
     * popular payment methods and top ranking outlets the list summaries A and B. Throws
     * NullPointerException naming the first missing ID.
     */
    @NonNull
    public static DashboardBinding bind(@NonNull View view) {
        // The array order is also the checking order, and that decides which ID the exception
        // names. For example, if both groupContent and voidSummary are absent, the message names
        // groupContent, because it is third and the loop stops there.
        int[] ids = {R.id.cashbackView, R.id.grossSalesSummary, R.id.groupContent, R.id.netSalesSummary,
                R.id.popularPaymentMethodsSummary, R.id.refundsSummary, R.id.tipSummary,
                R.id.topRankingOutletsSummary, R.id.txtLabelAbaCashback, R.id.voidSummary};
        // Validation runs as its own pass before anything is built, so a missing view never yields
        // a partly filled binding.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                // getResourceName turns the int ID into its full resource name for the message,
                // and it is called only on this failure path.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each view is looked up a second time. The generic findViewById takes its type from the
        // parameter it is passed to. Argument order maps IDs to fields: grossSales to
        // saleSummaryA, groupContent to group, netSales to saleSummaryB, popularPaymentMethods to
        // listSummaryA, refunds to saleSummaryC, topRankingOutlets to listSummaryB,
        // txtLabelAbaCashback to titleText and voidSummary to saleSummaryD. The root cast throws
        // ClassCastException unless the view is a ShapeableNestedScrollView.
        return new DashboardBinding(
                (ShapeableNestedScrollView) view,
                view.findViewById(R.id.cashbackView),
                view.findViewById(R.id.grossSalesSummary),
                view.findViewById(R.id.groupContent),
                view.findViewById(R.id.netSalesSummary),
                view.findViewById(R.id.popularPaymentMethodsSummary),
                view.findViewById(R.id.refundsSummary),
                view.findViewById(R.id.tipSummary),
                view.findViewById(R.id.topRankingOutletsSummary),
                view.findViewById(R.id.txtLabelAbaCashback),
                view.findViewById(R.id.voidSummary));
    }
}
