/*
 * Grows a view's layout height from zero toward a measured target height, then sets it to
 * WRAP_CONTENT on the last frame.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

public class ExpandAnimation(view: ViewGroup, targetHeight: Int) : Animation() {
  private final val target: View

  private final val targetHeight: Int

  init {
    this.target = view
    this.targetHeight = targetHeight
  }

  public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
    val newHeight: Int
    if (interpolatedTime == 1.0F) {
      // WRAP_CONTENT, so the finished view can follow later size changes instead of keeping
      // a fixed height.
      newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    } else {
      // Height scales linearly and toInt truncates, for example targetHeight 300 at
      // interpolatedTime 0.5 gives 150, and 0.333 gives 99.
      newHeight = (this.targetHeight * interpolatedTime).toInt();
    }

    this.target.getLayoutParams().height = newHeight
    // requestLayout makes the new height take effect on the next layout pass.
    this.target.requestLayout()
  }

  public override fun willChangeBounds(): Boolean {
    return true
  }
}
