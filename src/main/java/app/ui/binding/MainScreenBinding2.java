/*
 * Collects a screen's views under a CoordinatorLayout: five included sections, each wrapped in its
 * own binding, plus a connection view, a cashback alert and an amount keypad. bind walks the
 * required ids in a fixed order and binds each include as soon as it is found, so a nested
 * binding's failure surfaces before later ids are checked. The first missing view ends the walk
 * through the labelled block and is reported by its resource name. NavigationDrawerBinding builds
 * this binding from its homeContent include.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.ConnectionView;
import com.daltabex.payway.ui.widget.HomeAlertJoinCashbackView;
import com.daltabex.payway.ui.widget.keypad.AmountKeyPad;

public final class MainScreenBinding2 implements ViewBinding {
    public final CoordinatorLayout rootView;

    /**
     * Binding of the include with id appBar, built by HomeHeaderBinding.bind, rather than the view
     * itself.
     */
    public final HomeHeaderBinding appBarSection;

    public final CoordinatorLayout contentLayout;

    /**
     * Built from the viewLoading include with ProgressBinding.
     */
    public final ProgressBinding navSection;

    /**
     * Built from the viewOutlet include with LabeledIconRowBinding.
     */
    public final LabeledIconRowBinding bottomSection;

    /**
     * Built from the quickActions include with MotionSwitcherBinding.
     */
    public final MotionSwitcherBinding cardSection;

    /**
     * Built from the viewAmount include with AutoResizeTextBinding.
     */
    public final AutoResizeTextBinding menuSection;

    public final ConnectionView connectionView;

    public final HomeAlertJoinCashbackView cashbackAlertView;

    public final AmountKeyPad amountKeyPad;

    public MainScreenBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull HomeHeaderBinding appBarSection, @NonNull CoordinatorLayout contentLayout1,
            @NonNull ProgressBinding navSection, @NonNull LabeledIconRowBinding bottomSection,
            @NonNull MotionSwitcherBinding cardSection, @NonNull AutoResizeTextBinding menuSection,
            @NonNull ConnectionView connectionView,
            @NonNull HomeAlertJoinCashbackView cashbackAlertView,
            @NonNull AmountKeyPad amountKeyPad) {
        this.rootView = rootView;
        this.appBarSection = appBarSection;
        this.contentLayout = contentLayout1;
        this.navSection = navSection;
        this.bottomSection = bottomSection;
        this.cardSection = cardSection;
        this.menuSection = menuSection;
        this.connectionView = connectionView;
        this.cashbackAlertView = cashbackAlertView;
        this.amountKeyPad = amountKeyPad;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root CoordinatorLayout fills both rootView and contentLayout.
     */
    @NonNull
    public static MainScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed check jump straight to the shared error path, with
        // id still set to the view that was not found.
        missingId: {
            id = R.id.appBar;
            View appBarSectionView = ViewFinder.findChildViewById(rootView, id);
            if (appBarSectionView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here before the remaining ids are
            // looked up.
            HomeHeaderBinding appBarSection = HomeHeaderBinding.bind(appBarSectionView);
            id = R.id.viewLoading;
            View navSectionView = ViewFinder.findChildViewById(rootView, id);
            if (navSectionView == null) {
                break missingId;
            }
            ProgressBinding navSection = ProgressBinding.bind(navSectionView);
            id = R.id.viewOutlet;
            View bottomSectionView = ViewFinder.findChildViewById(rootView, id);
            if (bottomSectionView == null) {
                break missingId;
            }
            LabeledIconRowBinding bottomSection = LabeledIconRowBinding.bind(bottomSectionView);
            id = R.id.quickActions;
            View cardSectionView = ViewFinder.findChildViewById(rootView, id);
            if (cardSectionView == null) {
                break missingId;
            }
            MotionSwitcherBinding cardSection = MotionSwitcherBinding.bind(cardSectionView);
            id = R.id.viewAmount;
            View menuSectionView = ViewFinder.findChildViewById(rootView, id);
            if (menuSectionView == null) {
                break missingId;
            }
            AutoResizeTextBinding menuSection = AutoResizeTextBinding.bind(menuSectionView);
            id = R.id.connectionView;
            // The cast assumes the view with this id is a ConnectionView; a view of another type
            // throws ClassCastException rather than the missing-view error.
            ConnectionView connectionView = (ConnectionView) ViewFinder.findChildViewById(rootView, id);
            if (connectionView == null) {
                break missingId;
            }
            id = R.id.cashbackAlertView;
            HomeAlertJoinCashbackView cashbackAlertView = (HomeAlertJoinCashbackView) ViewFinder.findChildViewById(rootView, id);
            if (cashbackAlertView == null) {
                break missingId;
            }
            id = R.id.amountKeyPad;
            AmountKeyPad amountKeyPad = (AmountKeyPad) ViewFinder.findChildViewById(rootView, id);
            if (amountKeyPad == null) {
                break missingId;
            }
            // The cast requires the root to be a CoordinatorLayout, and the same cast value is
            // passed for both root parameters.
            return new MainScreenBinding2((CoordinatorLayout) rootView, appBarSection, (CoordinatorLayout) rootView, navSection, bottomSection, cardSection, menuSection, connectionView, cashbackAlertView, amountKeyPad);
        }
        // For example, if quickActions is absent, id was last set to R.id.quickActions, so the
        // message carries that name and the later ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
