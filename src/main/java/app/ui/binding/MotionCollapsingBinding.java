package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;

/**
 * rootView is declared as a plain View, though the constructor accepts only a CoordinatorLayout.
 * Code needing CoordinatorLayout methods must cast getRoot's result. appBarLayout is a
 * ShapeableNestedScrollView.
 */
public final class MotionCollapsingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableNestedScrollView appBarLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Toolbar toolbar;

  public MotionCollapsingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeableNestedScrollView appBarLayout, @NonNull View divider,
      @NonNull MotionLayout motionLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.divider = divider;
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
