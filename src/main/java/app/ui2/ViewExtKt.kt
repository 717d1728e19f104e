/*
 * Extension helpers for Android views: height expand and collapse animations, fades, rotations,
 * slides, margin edits, resource lookups, a pager page transform and tab tooltip removal.
 * expandHeight measures the view against its parent's width, shows it and runs ExpandAnimation,
 * and collapseHeight starts CollapseAnimation from the current measured height, which hides the
 * view at the end. Most animations last 300 ms, and the ViewPropertyAnimator ones share the one
 * animator each view has, so a later call on the same view changes that animator's targets,
 * duration and listener.
 */
@file:JvmName("ViewExtKt")

package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.daltabex.payway.R
import com.google.android.material.tabs.TabLayout
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import haptics.HapticPatterns

public fun ViewGroup.collapseHeight(): Unit {
  val view = this
  // The starting height is the last measured height, so the view must already have been measured.
  val initialHeight: Int = view.getMeasuredHeight()
  val collapseAnim: CollapseAnimation = CollapseAnimation(view, initialHeight)
  collapseAnim.setDuration(300L)
  view.startAnimation(collapseAnim)
}

public fun View.setApiLevelCompat(): Unit {
  if (Build.VERSION.SDK_INT >= 26) {
    // The haptic call runs only on API 26 and up; older versions do nothing.
    HapticPatterns.perform(this)
  }
}

public fun ViewGroup.expandHeight(): Unit {
  val view = this
  val parent = view.getParent()
  // Width is pinned to the parent's width and height is left unbounded, so the measured height is
  // the full content height; the parent must be a View or the cast throws.
  view.measure(
    View.MeasureSpec.makeMeasureSpec((parent as View).getWidth(), View.MeasureSpec.EXACTLY),
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
  )
  val targetHeight: Int = view.getMeasuredHeight()
  // Starts the layout at 1 pixel so the view begins nearly collapsed once made visible.
  view.getLayoutParams().height = 1
  // With the default arguments fadeIn only sets VISIBLE, without an alpha animation.
  view.fadeIn()
  val expandAnim: ExpandAnimation = ExpandAnimation(view, targetHeight)
  expandAnim.setDuration(300L)
  view.startAnimation(expandAnim)
}

public fun View.getFragmentActivity(): FragmentActivity {
  // Unwraps at most one ContextWrapper layer, and the cast throws if the result is not a
  // FragmentActivity.
  return (if (this.getContext() is Activity) this.getContext() else (this.getContext() as ContextWrapper).getBaseContext()) as FragmentActivity
}

public fun View.getThemeColor(resId: Int): Int {
  return ContextCompat.getColor(this.getContext(), resId)
}

public fun View.getDimenPixelSize(resId: Int): Int {
  return this.getContext().getDimenPixels(resId)
}

public fun View.getStringFromRes(resId: Int): String {
  return this.getResources().getString(resId)
}

public fun View.hideWithFade(animate: Boolean = false): Unit {
  if (animate) {
    this.animate().alpha(0.0F)
    // Both calls configure the same per-view animator, so the fade runs once for 300 ms and starts
    // by itself.
    this.animate().setDuration(300L)
        .setListener(object : AnimatorListenerAdapter() {
          // After the fade the view goes GONE, alpha returns to 1 for the next show, and the
          // listener is cleared so later animations on this view skip this step.
          override fun onAnimationEnd(animation: Animator) {
            setVisibility(View.GONE)
            setAlpha(1.0f)
            animate().setListener(null)
          }
        })
  } else {
    this.setVisibility(View.GONE)
  }
}

public fun View.setVisible(visible: Boolean): Unit {
  this.setVisibility(if (visible) View.VISIBLE else View.GONE)
}

public fun View.rotateWithOvershoot(rotation: Float): ViewPropertyAnimator {
  // Returns the animator so callers can chain more settings; it starts by itself on the next
  // frame.
  return this.animate().rotation(rotation).setDuration(400L)
        .setInterpolator(OvershootInterpolator());
}

public fun View.resetRotation(): Unit {
  this.animate().rotation(0.0F)
  this.animate().setDuration(300L)
  this.animate().start()
}

public fun View.rotateUpsideDown(): Unit {
  // Rotation is absolute, so calling this again on a view already at -180 changes nothing.
  this.animate().rotation(-180.0F)
  this.animate().setDuration(300L)
  this.animate().start()
}

public fun View.setMarginsAll(margin: Int): Unit {
  this.setMarginsOptional(margin, margin, margin, margin)
}

/**
 * Null arguments keep their margin, and views whose params are not MarginLayoutParams are left as
 * they are; no setLayoutParams follows, so the change shows at the next layout.
 */
public fun View.setMarginsOptional(
  left: Int? = null,
  top: Int? = null,
  right: Int? = null,
  bottom: Int? = null
): Unit {
  if (this.getLayoutParams() is ViewGroup.MarginLayoutParams) {
    val p: ViewGroup.MarginLayoutParams = this.getLayoutParams() as ViewGroup.MarginLayoutParams
    if (left != null) {
      p.leftMargin = left;
    }

    if (top != null) {
      p.topMargin = top;
    }

    if (right != null) {
      p.rightMargin = right;
    }

    if (bottom != null) {
      p.bottomMargin = bottom;
    }
  }
}

public fun View.slideDownAndHide(): Unit {
  // Acts only when the view is VISIBLE (0) and no animation is pending or running, so a slide in
  // progress is not restarted.
  if (this.getVisibility() == 0 && (this.getAnimation() == null || this.getAnimation().hasEnded())) {
    val slideDown: Animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_down)
    slideDown.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
      }
      override fun onAnimationEnd(animation: Animation) {
        setVisibility(View.GONE)
      }
      override fun onAnimationRepeat(animation: Animation) {
      }
    })
    this.startAnimation(slideDown)
  }
}

public fun View.slideUpIfHidden(forceSlide: Boolean): Unit {
  if (forceSlide || this.getVisibility() == View.GONE || this.getVisibility() == View.INVISIBLE) {
    val slideUp: Animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_up)
    // 0 is VISIBLE, set before starting so the slide-up can be seen.
    this.setVisibility(0)
    this.startAnimation(slideUp)
  }
}

public fun ShapeableConstraintLayout.animateSlideOut(): Unit {
  if (this.getVisibility() == 0) {
    // Resetting translation makes the slide always start from the resting position.
    this.setTranslationY(0.0F)
    // Moves up by the view's own height, e.g. a 120 px view ends at -120, while hideWithFade fades
    // it in parallel and sets GONE at the end.
    val animator: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0.0F, -this.getHeight().toFloat())
    animator.setDuration(300L)
    animator.start()
    this.hideWithFade(true)
  }
}

public fun View.setVerticalMargins(
  topMargin: Int? = null,
  bottomMargin: Int? = null,
  marginStart: Int? = null
): Unit {
  // Unlike setMarginsOptional this casts without a check, and setLayoutParams then triggers a new
  // layout.
  val params: ViewGroup.MarginLayoutParams = this.getLayoutParams() as ViewGroup.MarginLayoutParams
  if (topMargin != null) {
    params.topMargin = topMargin;
  }

  if (bottomMargin != null) {
    params.bottomMargin = bottomMargin;
  }

  if (marginStart != null) {
    // marginStart follows layout direction, so it is the right margin in right-to-left layouts.
    params.setMarginStart(marginStart);
  }

  this.setLayoutParams(params);
}

public fun View.fadeIn(
  animate: Boolean = false,
  duration: Long = 300L
): Unit {
  if (animate) {
    // Alpha goes to 0 before VISIBLE so the view does not show at full opacity first.
    this.setAlpha(0.0F)
    this.setVisibility(View.VISIBLE)
    this.animate().alpha(1.0F)
    this.animate().setDuration(duration)
        .setListener(FadeInEndListener(this))
  } else {
    this.setVisibility(View.VISIBLE)
  }
}

// Hides pages more than one position away; nearer pages shrink down to 75% and fade down to 50% alpha.
public fun View.applyPageTransform(position: Float): Unit {
  val pageWidth: Int = this.getWidth()
  val pageHeight: Int = this.getHeight()
  // Off-screen pages get only alpha 0; scale and translation keep their last values.
  if (position < -1.0F) {
    this.setAlpha(0.0F);
  } else if (position <= 1.0F) {
    val minScale: Float = 0.75F
    // Scale shrinks with distance and clamps, e.g. position -0.1 gives 0.9, and any distance of
    // 0.25 or more gives 0.75.
    var scaleFactor: Float = Math.max(minScale, 1.0F - Math.abs(position))
    val translationDelta: Float = pageWidth * (1.0F - scaleFactor) / 2.0F
    // With width 1000, height 800 and scale 0.9, the horizontal delta is 50 and the vertical term
    // 800 * 0.1 / 4 = 20, so translationX is 30 for negative positions and 70 otherwise.
    val verticalTranslation: Float = pageHeight * (1.0F - scaleFactor) / 2.0F / 2.0F
    this.setTranslationX(if (position < 0.0F) translationDelta - verticalTranslation else translationDelta + verticalTranslation)
    this.setScaleX(scaleFactor)
    this.setScaleY(scaleFactor)
    // Maps scale 0.75..1 to 0..1, so alpha runs 0.5..1, e.g. scale 0.9 gives ratio 0.6 and alpha
    // 0.8.
    val alphaRatio: Float = (scaleFactor - minScale) / (1.0F - minScale)
    this.setAlpha(0.5F + (1.0F - 0.5F) * alphaRatio)
  } else {
    this.setAlpha(0.0F)
  }
}

/** Drops the long-press tooltips that TabLayout gives each tab. */
public fun TabLayout.clearTooltips(): Unit {
  for (i in 0 until this.getTabCount()) {
    val tab = this.getTabAt(i)
    // Tabs that getTabAt returns as null are skipped; a null tooltip text removes the tooltip.
    if (tab != null) {
      TooltipCompat.setTooltipText(tab.view, null)
    }
  }
}

/** The same as getDimenPixelSize, under the name the list sheets call on a View. */
public fun View.getDimenPixels(resId: Int): Int {
  return this.getContext().getDimenPixels(resId)
}
