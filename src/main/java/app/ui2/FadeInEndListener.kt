/*
 * Sets a view back to full opacity when the animator it listens to ends, which is how fadeIn uses
 * it.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

public class FadeInEndListener(view: View) : AnimatorListenerAdapter() {
  private final val view: View

  init {
    this.view = view
  }

  public override fun onAnimationEnd(animation: Animator) {
    this.view.setAlpha(1.0F)
  }
}
