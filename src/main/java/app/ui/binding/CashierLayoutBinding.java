package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.daltabex.payway.ui.widget.CashierLinkedOutletView;

/**
 * Binding for a cashier layout. headerBinding and footerBinding are nested bindings whose views
 * are reached through them. rootView is a separate view from motionLayout.
 */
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
   * Arguments are stored unchanged in declaration order. No check is made that the nested bindings
   * belong to this root.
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
}
