/*
 * Binds a screen rooted in a CoordinatorLayout with eight children: a bot view, a header and a
 * content section kept as nested bindings, an inner CoordinatorLayout, a MotionLayout, a scroll
 * view, a RecyclerView and a bot section view. bind checks each id in order and builds the
 * instance only when all eight are found; otherwise it throws naming the first id that failed.
 * Getters repeat the fields under layout-id names, some fields under two.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltabex.payway.ui.widget.TelegramBotSectionView;
import com.daltabex.payway.ui.widget.TelegramBotView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

public final class TelegramBotBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TelegramBotView botView;

    @NonNull
    public final TelegramBotHeaderBinding headerView;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * The only stored child without a getter; it is read through this field.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final ListSectionBinding contentSection;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TelegramBotSectionView sectionView;

    public TelegramBotBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull TelegramBotView botView, @NonNull TelegramBotHeaderBinding headerView,
                              @NonNull CoordinatorLayout coordinator, @NonNull MotionLayout motionLayout,
                              @NonNull NestedScrollView nestedScroll, @NonNull ListSectionBinding contentSection,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TelegramBotSectionView sectionView) {
        this.rootView = rootView;
        this.botView = botView;
        this.headerView = headerView;
        this.coordinator = coordinator;
        this.motionLayout = motionLayout;
        this.nestedScroll = nestedScroll;
        this.contentSection = contentSection;
        this.recyclerView = recyclerView;
        this.sectionView = sectionView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /*
     * The names OutletDetailFragment and OutletStateConsumer use for these views (layout
     * fragment_outlet_detail).
     */
    @NonNull
    public TelegramBotView getAddedTelegramBotSectionView() {
        // This getter and the next one both return botView, the view found under the id this
        // getter is named after.
        return botView;
    }

    @NonNull
    public TelegramBotView getTelegramBotView() {
        return botView;
    }

    /**
     * getAppbarLayout and getHeader are two names for the one nested header binding built from the
     * appbarLayout view.
     */
    @NonNull
    public TelegramBotHeaderBinding getAppbarLayout() {
        return headerView;
    }

    @NonNull
    public TelegramBotHeaderBinding getHeader() {
        return headerView;
    }

    @NonNull
    public CoordinatorLayout getCoordOutlet() {
        return coordinator;
    }

    @NonNull
    public NestedScrollView getNestedScrollView() {
        return nestedScroll;
    }

    /**
     * Like the header, the content section has two getters that return the same
     * ListSectionBinding, built from the outletInfoLayout view.
     */
    @NonNull
    public ListSectionBinding getOutletInfoLayout() {
        return contentSection;
    }

    @NonNull
    public ListSectionBinding getOutletInfo() {
        return contentSection;
    }

    @NonNull
    public RecyclerView getRecyclerViewCashier() {
        return recyclerView;
    }

    /**
     * Returns sectionView, a different type and object from botView despite the similar names.
     */
    @NonNull
    public TelegramBotSectionView getTelegramBotSectionView() {
        return sectionView;
    }

    /**
     * Same contract as the other bind methods, written as nested ifs: each success sets id to the
     * next view's id and goes one level deeper, and any null result falls out of every enclosing
     * if to the throw at the end.
     */
    @NonNull
    public static TelegramBotBinding bind(@NonNull View rootView) {
        int id = R.id.addedTelegramBotSectionView;
        // ViewBindings.findChildViewById searches the subtree of each direct child, so rootView
        // itself is never matched by an id.
        TelegramBotView botView = ViewBindings.findChildViewById(rootView, id);
        if (botView != null) {
            id = R.id.appbarLayout;
            View appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout != null) {
                // The nested binding is built right away from the found view, and the lookup for
                // coordOutlet runs only after this bind returns.
                TelegramBotHeaderBinding headerView = TelegramBotHeaderBinding.bind(appbarLayout);
                id = R.id.coordOutlet;
                CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                if (coordinator != null) {
                    id = R.id.motionLayout;
                    MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
                    if (motionLayout != null) {
                        id = R.id.nestedScrollView;
                        NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
                        if (nestedScroll != null) {
                            id = R.id.outletInfoLayout;
                            View outletInfoLayout = ViewBindings.findChildViewById(rootView, id);
                            if (outletInfoLayout != null) {
                                // The content section becomes a ListSectionBinding in the same way
                                // as the header.
                                ListSectionBinding contentSection = ListSectionBinding.bind(outletInfoLayout);
                                id = R.id.recyclerViewCashier;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.telegramBotSectionView;
                                    TelegramBotSectionView sectionView = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionView != null) {
                                        // Reached only when all eight lookups succeeded; the root
                                        // cast throws ClassCastException if the root is not a
                                        // CoordinatorLayout.
                                        return new TelegramBotBinding((CoordinatorLayout) rootView, botView,
                                                headerView, coordinator, motionLayout, nestedScroll,
                                                contentSection, recyclerView, sectionView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is left at the last id tried, for example R.id.motionLayout when that lookup returned
        // null, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
