/*
 * Binds a panel under a ConstraintLayout root that switches between a shimmer placeholder and
 * content. It holds a forget-PIN button, a title, a message and a wallet text. Besides the public
 * fields it offers four getters that return some of the same objects under a second set of names.
 * Code written against either naming reaches identical views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LoadingPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton forgetPinButton;

  /**
   * ShimmerFrameLayout draws an animated shimmer over its children while loading. Callers start
   * and stop that animation; this class does not.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * A ViewSwitcher shows one of its two children at a time, so showNext or setDisplayedChild
   * decides which part of the panel is visible.
   */
  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AutoHideTextView txvMessage;

  @NonNull
  public final MaterialTextView txvWalletText;

  public LoadingPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton forgetPinButton,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ViewSwitcher switcher,
      @NonNull MaterialTextView titleText, @NonNull AutoHideTextView txvMessage,
      @NonNull MaterialTextView txvWalletText) {
    this.rootView = rootView;
    this.container = container;
    this.forgetPinButton = forgetPinButton;
    this.shimmerLayout = shimmerLayout;
    this.switcher = switcher;
    this.titleText = titleText;
    this.txvMessage = txvMessage;
    this.txvWalletText = txvWalletText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /** The names the transaction detail screen uses for the refund panel's views. */
    @NonNull
    public ConstraintLayout getButtonsRoot() {
        // This returns the root object itself, the same instance getRoot returns, but typed as
        // ConstraintLayout.
        return rootView;
    }

    @NonNull
    public ShimmerFrameLayout getBtnShimmer() {
        // This is the same ShimmerFrameLayout as shimmerLayout, not a separate view.
        return shimmerLayout;
    }

    @NonNull
    public MaterialTextView getInfoText() {
        // The info text maps to txvWalletText, so text set through either name appears in the same
        // place.
        return txvWalletText;
    }

    @NonNull
    public AutoHideTextView getRefundInfoLabel() {
        // The refund info label maps to txvMessage.
        return txvMessage;
    }
}
