/*
 * Each invocation compares anchor and target screen positions from the locator and, if they
 * overlap, smooth-scrolls a NestedScrollView. Measured heights feed both the test and the scroll
 * target, so the views need to have been measured first.
 */
package app.ui2

import android.graphics.Point
import android.view.View
import androidx.core.widget.NestedScrollView

// Scrolls once the anchor's bottom edge reaches the target's top edge on screen.
public class ScrollIntoViewAction(locator: ScreenPositionMapper, anchorView: View, targetView: View, scrollView: NestedScrollView) : Function0<Unit> {
  /**
   * Stored as a general View-to-Point function, though the constructor accepts only
   * ScreenPositionMapper.
   */
  private final val locator: Function1<View, Point>

  private final val anchorView: View

  private final val targetView: View

  private final val scrollView: NestedScrollView

  init {
    this.locator = locator
    this.anchorView = anchorView
    this.targetView = targetView
    this.scrollView = scrollView
  }

  public override fun invoke() {
    val anchorLocation: Point = this.locator.invoke(this.anchorView)
    val anchorBottom: Int = anchorLocation.y + this.anchorView.getMeasuredHeight()
    if (anchorBottom >= this.locator.invoke(this.targetView).y) {
      // The destination is the larger of the target's measured height and the anchor's bottom in
      // its parent, e.g. 400 and 250 give 400.
      val yCoordinate: Int = if (this.targetView.getMeasuredHeight() > this.anchorView.getBottom()) this.targetView.getMeasuredHeight() else this.anchorView.getBottom()
      // Only vertical scrolling happens, x stays 0.
      this.scrollView.smoothScrollTo(0, yCoordinate)
    }
  }
}
