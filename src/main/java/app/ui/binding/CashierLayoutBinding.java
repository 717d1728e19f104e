/*
 * Looks up the views of a cashier detail layout under a given root and keeps them, including two
 * nested bindings built from included subviews, so screen code can use them without repeated id
 * lookups. bind is the way in: it searches the root for seven ids in a fixed order, builds the
 * nested bindings along the way, and throws as soon as one id has no matching view. The accessor
 * methods return the same objects as the public fields, under the layout's own id names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.daltabex.payway.ui.widget.CashierLinkedOutletView;

public final class CashierLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeableConstraintLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HapticSwitchMaterial toggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SummaryCardBinding headerBinding;

  @NonNull
  public final UserProfileBinding2 footerBinding;

  @NonNull
  public final CashierLinkedOutletView outletView;

  /**
   * Stores the views as given with no lookup or checks, so a caller that does not go through bind
   * must supply a complete, already found set.
   */
  public CashierLayoutBinding(@NonNull final ShapeableConstraintLayout rootView,
      @NonNull final MotionLayout motionLayout, @NonNull final NestedScrollView scrollView,
      @NonNull final HapticSwitchMaterial toggle, @NonNull final Toolbar toolbar,
      @NonNull final SummaryCardBinding headerBinding,
      @NonNull final UserProfileBinding2 footerBinding,
      @NonNull final CashierLinkedOutletView outletView) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.scrollView = scrollView;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.outletView = outletView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /*
   * The names CashierDetailFragment uses for these views (layout fragment_cashier_detail).
   */
  @NonNull
  public NestedScrollView getNestedScrollView() {
    return scrollView;
  }

  /**
   * Returns toggle, the view bind finds under the switchRefundingPermission id.
   */
  @NonNull
  public HapticSwitchMaterial getSwitchRefundingPermission() {
    return toggle;
  }

  @NonNull
  public Toolbar getToolbarCashier() {
    return toolbar;
  }

  /**
   * Returns headerBinding, which bind builds from the view found under the viewCashierDetail id.
   */
  @NonNull
  public SummaryCardBinding getViewCashierDetail() {
    return headerBinding;
  }

  /**
   * Returns footerBinding, which bind builds from the view found under the viewCashierDetailHeader
   * id.
   */
  @NonNull
  public UserProfileBinding2 getViewCashierDetailHeader() {
    return footerBinding;
  }

  @NonNull
  public CashierLinkedOutletView getViewCashierLinkedOutlet() {
    return outletView;
  }

  /**
   * Each nested if goes one level deeper only when its view was found, and id is reassigned just
   * before each lookup, so when the chain stops id holds the first id without a view. For example,
   * with the toolbar missing, motionLayout, nestedScrollView and switchRefundingPermission are
   * found, id is left at toolbarCashier, and the exception names that id.
   */
  @NonNull
  public static CashierLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.motionLayout;
    MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
    if (motionLayout != null) {
      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView != null) {
        id = R.id.switchRefundingPermission;
        HapticSwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
        if (toggle != null) {
          id = R.id.toolbarCashier;
          Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            id = R.id.viewCashierDetail;
            View viewCashierDetail = ViewBindings.findChildViewById(rootView, id);
            if (viewCashierDetail != null) {
              // The nested binding is built right after its subview is found, so any exception
              // thrown by SummaryCardBinding.bind propagates before the later ids are checked.
              SummaryCardBinding headerBinding = SummaryCardBinding.bind(viewCashierDetail);
              id = R.id.viewCashierDetailHeader;
              View viewCashierDetailHeader = ViewBindings.findChildViewById(rootView, id);
              if (viewCashierDetailHeader != null) {
                UserProfileBinding2 footerBinding = UserProfileBinding2.bind(viewCashierDetailHeader);
                id = R.id.viewCashierLinkedOutlet;
                CashierLinkedOutletView outletView = ViewBindings.findChildViewById(rootView, id);
                if (outletView != null) {
                  // The cast requires the root itself to be a ShapeableConstraintLayout; any other
                  // root type throws ClassCastException here, after every lookup has succeeded.
                  return new CashierLayoutBinding((ShapeableConstraintLayout) rootView, motionLayout,
                      scrollView, toggle, toolbar, headerBinding, footerBinding, outletView);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the id into its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
