/*
 * Holds only the tab-bar placeholder, a ShimmerFrameLayout that is itself the root. It is reached
 * through TabPanelBinding's tabLayoutShimmer field or getTabShimmer.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding for the placeholder shown while the month tabs load. */
public final class TabLayoutShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public TabLayoutShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }
}
