/*
 * Inflates a merge layout for a cashier detail bottom sheet into a caller-supplied parent and
 * binds the resulting views. The parent becomes the root and must be a CoordinatorLayout. inflate
 * must be called on that parent before the binding exists. It adds the sheet, a dim background, a
 * MotionLayout and a toolbar to the parent, then looks each one up and fails on the first that
 * cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;

public final class MotionCollapsingBinding implements ViewBinding {
  /**
   * rootView is declared as View though only a CoordinatorLayout can be passed in, so callers need
   * a cast to use CoordinatorLayout methods on it.
   */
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

  /**
   * Inflates view_cashier_detail_bottom_sheet (a merge layout) into parent, which becomes the
   * root.
   */
  @NonNull
  public static MotionCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to hold its children. This check fails
    // early with a clear message instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated children to it, and no separate
    // root view is created for a merge layout. The lookups below therefore search the parent.
    inflater.inflate(R.layout.view_cashier_detail_bottom_sheet, parent);
    int id;
    // ViewBindings.findChildViewById checks the parent's direct children and their descendants,
    // but never the parent itself. Each missing id breaks out with id naming it.
    missingId: {
      id = R.id.cashierBottomSheet;
      ShapeableNestedScrollView appBarLayout = ViewBindings.findChildViewById(parent, id);
      if (appBarLayout == null) break missingId;
      id = R.id.cashierDimBackground;
      View divider = ViewBindings.findChildViewById(parent, id);
      if (divider == null) break missingId;
      id = R.id.merchantCashierLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(parent, id);
      if (motionLayout == null) break missingId;
      id = R.id.merchantCashierToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(parent, id);
      if (toolbar == null) break missingId;
      // Only here is the parent cast to CoordinatorLayout. Any other parent type throws a
      // ClassCastException after the views have already been added to it.
      return new MotionCollapsingBinding((CoordinatorLayout) parent, appBarLayout, divider,
          motionLayout, toolbar);
    }
    // The resource name comes from the parent's resources, which are the same resources the ids
    // were looked up with.
    String missingIdName = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
