package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.ConnectionView;
import com.daltabex.payway.ui.widget.HomeAlertJoinCashbackView;
import com.daltabex.payway.ui.widget.keypad.AmountKeyPad;

/**
 * Main screen content: a CoordinatorLayout with five nested section bindings, plus a connection
 * view, a cashback alert and an amount keypad. Each nested binding keeps its own views.
 */
public final class MainScreenBinding2 implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final HomeHeaderBinding appBarSection;

    public final CoordinatorLayout contentLayout;

    public final ProgressBinding navSection;

    public final LabeledIconRowBinding bottomSection;

    public final MotionSwitcherBinding cardSection;

    public final AutoResizeTextBinding menuSection;

    public final ConnectionView connectionView;

    public final HomeAlertJoinCashbackView cashbackAlertView;

    public final AmountKeyPad amountKeyPad;

    /**
     * The parameter contentLayout1 is stored in contentLayout. rootView and contentLayout share a
     * type, so nothing stops a swapped call or the same layout being passed for both.
     */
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
}
