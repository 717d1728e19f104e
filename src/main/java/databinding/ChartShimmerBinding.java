/*
 * Wraps the already inflated chart placeholder, a ShimmerFrameLayout that is itself the root, so
 * the binding holds only that view; bind checks the type before the cast.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding for the chart placeholder inside the pager's loading view. */
public final class ChartShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public ChartShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /** The view must be the chart placeholder's ShimmerFrameLayout. */
  @NonNull
  public static ChartShimmerBinding bind(@NonNull View rootView) {
    // Any other view type ends here in a NullPointerException naming rootView. So does null,
    // because instanceof is false for it.
    if (!(rootView instanceof ShimmerFrameLayout)) {
      throw new NullPointerException("rootView");
    }
    return new ChartShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
