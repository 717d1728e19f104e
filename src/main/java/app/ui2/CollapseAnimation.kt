/*
 * Shrinks a view's layout height from a given starting height toward zero over the animation's
 * run, then hides the view on the last frame.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

public class CollapseAnimation(view: ViewGroup, targetHeight: Int) : Animation() {
  private final val target: View

  private final val targetHeight: Int

  init {
    this.target = view
    this.targetHeight = targetHeight
  }

  public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
    // On the final frame the view is set to GONE at once, without a fade, instead of getting a
    // last height.
    if (interpolatedTime == 1.0f) {
      this.target.hideWithFade(false)
    } else {
      val layoutParams: ViewGroup.LayoutParams = this.target.getLayoutParams()
      var it: Int = this.targetHeight
      // Remaining height, for example targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 =
      // 150.
      layoutParams.height = it - (it * interpolatedTime).toInt()
      this.target.requestLayout()
    }
  }

  /**
   * True tells the animation system that the view's bounds change during the run.
   */
  public override fun willChangeBounds(): Boolean {
    return true
  }
}
