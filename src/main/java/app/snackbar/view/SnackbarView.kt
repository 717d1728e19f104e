/*
 * Custom frame layout that displays one snackbar card and drives its life cycle. show binds a
 * Param to the inflated view_snackbar layout and plays the entry animation, whose listener may
 * schedule an automatic dismiss. dismiss plays the exit animation, whose listener removes the view
 * and calls the dismiss listener. In onTouch, a horizontal swipe past a third of the width flies
 * the card out and then dismisses it, while a shorter swipe springs back; a click forwards to
 * clickListener and dismisses. The dismissing flag, shared by onTouch and dismiss, lets a
 * swiped-out card skip the exit animation.
 */
package app.snackbar.view

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.snackbar.view.SnackbarPresenter.Param
import app.ui.binding.CardItemBinding3
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import app.util.EmptyAnimatorListener
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import kotlin.math.abs
import listeners.DismissListener

class SnackbarView(context: Context) : FrameLayout(context), View.OnTouchListener, View.OnClickListener {
    /**
     * Built by hand in init from the inflated layout's child views. show fills its iconImage,
     * subtitleText and titleText, and onLayout reads contentLayout's height.
     */
    private val binding: CardItemBinding3
    private var defaultAnimationIn = 0
    private var defaultAnimationOut = 0
    var dismissListener: DismissListener? = null
    /**
     * Raw screen X at ACTION_DOWN; each ACTION_MOVE measures the swipe from this point.
     */
    private var touchDownX = 0f
    /**
     * Set once a swipe passes the threshold. Later moves are then consumed without effect, and
     * dismiss skips the exit animation.
     */
    private var dismissing = false
    private var viewWidth = 0f
    private var swipeThreshold = 0f
    var swipeEnabled = false
    /**
     * Copied from enableAutoDismiss in show; AutoDismissAnimationListener checks it when the entry
     * animation ends.
     */
    var autoDismiss = false
    val autoDismissDelay = 5000L
    private var dismissedByUser = false
    /**
     * lateinit, and show loads it only when animated, but dismiss assigns it before starting it,
     * so dismiss never reads it uninitialized.
     */
    private lateinit var slideOutAnimation: Animation
    var animationRunning = false
    /**
     * When true, bottom slide animations replace the Param's animations and show rotates the view
     * by -180 degrees.
     */
    var flipView = false
    var clickListener: View.OnClickListener? = null

    /** The same as animationRunning. */
    val isAnimating: Boolean get() = animationRunning

    /** The same as flipView. */
    val isFlipped: Boolean get() = flipView

    /** Binds param again, as show does. */
    fun bind(param: Param, animated: Boolean) = show(param, animated)


    init {
        // attachToRoot is false, so inflate returns the layout's own root, which the cast needs;
        // addView then makes that root this frame's child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_snackbar, this, false) as ConstraintLayout
        addView(view)


        val iconImageView: AppCompatImageView =
            view.findViewById(R.id.imageViewIcon) ?: view.missingView(R.id.imageViewIcon)
        val contentLayout = view
        val txtDescription: MaterialTextView =
            view.findViewById(R.id.txtDescription) ?: view.missingView(R.id.txtDescription)
        val txtTitle: MaterialTextView =
            view.findViewById(R.id.txtTitle) ?: view.missingView(R.id.txtTitle)
        binding = CardItemBinding3(
            view,
            iconImageView,
            contentLayout,
            txtDescription,
            txtTitle
        )

        // Register listeners
        setOnTouchListener(this)
        // Both the touch and the click listener are this view. onTouch passes ACTION_DOWN and an
        // unswiped ACTION_UP to onTouchEvent, which is what lets onClick fire.
        setOnClickListener(this)
    }

    /**
     * Returns Nothing, so the elvis expressions in init type-check to non-null views; the message
     * carries the resource name of the missing id.
     */
    private fun View.missingView(@IdRes id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Removes this view from its parent.
     */
    fun removeSelf() {
        (parent as? ViewGroup)?.removeView(this)
    }


    /**
     * Starts the slide-out animation, after which the view is removed from its parent.
     */
    fun dismiss(dismissListener: DismissListener?) {

        // Remove any pending callbacks
        handler?.removeCallbacksAndMessages(null)

        // Replace the dismiss listener if one is given
        dismissListener?.let {
            this.dismissListener = it
        }

        if (dismissing) {
            // Already swiped out: skip the slide-out animation.
            postDelayed({
                removeSelf()
            }, 200)
            this.dismissListener?.onDismissed()
            return
        }

        // Slide the view out before removing it.
        slideOutAnimation = AnimationUtils.loadAnimation(context, getAnimationOut())

        slideOutAnimation.setAnimationListener(DismissAnimationListener(this))
        startAnimation(slideOutAnimation)
    }

    /**
     * Binds [param] to the view and, if [animated], plays the entry animation.
     */
    fun show(
        param: Param,
        animated: Boolean
    ) {
        with(param) {
            val iconRes = iconResId
            defaultAnimationIn = animationIn
            defaultAnimationOut = animationOut
            autoDismiss = enableAutoDismiss
            flipView = param.isFlipView


            // The this@SnackbarView qualifier is needed because inside with(param) a bare
            // dismissListener would resolve to param's val. Any earlier listener is replaced, even
            // by null.
            this@SnackbarView.dismissListener = param.dismissListener
            clickListener = param.snackBarClickListener

            binding.apply {
                if (iconRes != 0) {
                    iconImage.setImageResource(iconRes)
                    iconImage.fadeIn()
                } else {
                    iconImage.hideWithFade(false)
                }
                subtitleText.text = title
                val descriptionSpannable = param.descriptionSpannable
                if (descriptionSpannable == null)
                    titleText.setHtmlText(param.description)
                else titleText.text = descriptionSpannable
            }
            rotation = if (flipView) -180f else 0f

            // With animated false no entry animation starts, so no auto-dismiss is scheduled for
            // this bind.
            if (animated) {
                var animation = AnimationUtils.loadAnimation(context, getAnimationIn())
                animation.setAnimationListener(AutoDismissAnimationListener(this@SnackbarView))
                startAnimation(animation)
                slideOutAnimation = AnimationUtils.loadAnimation(context, getAnimationOut())
            }
        }
    }

    /**
     * The caller's listener runs before dismiss, and dismissedByUser makes getDismissType return
     * 2.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismissedByUser = true
        dismiss(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissListener = null
        // Remove any pending callbacks
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * dismissedByUser takes precedence, giving 2; otherwise the result is 0 when swipeEnabled is
     * set and 3 when it is not.
     */
    fun getDismissType(): Int {
        return if (dismissedByUser) {
            2
        } else if (swipeEnabled) {
            0
        } else {
            3
        }
    }

    private fun getAnimationIn(): Int {
        return if (flipView) R.anim.slide_in_from_bottom else defaultAnimationIn
    }

    private fun getAnimationOut(): Int {
        return if (flipView) R.anim.slide_out_to_bottom else defaultAnimationOut
    }

    /**
     * The swipe maths use the width stored here: for example, a 900 px wide view gets a 300 px
     * swipe threshold.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        viewWidth = width.toFloat()
        swipeThreshold = viewWidth / 3
        // Lay out from the top edge down to the content height.
        super.onLayout(changed, l, 0, r, binding.contentLayout.measuredHeight)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return false
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are used because the view itself moves during the swipe, which
                // would shift view-relative X.
                touchDownX = event.rawX
                onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (dismissing) {
                    true
                } else {
                    var deltaX = event.rawX - touchDownX
                    var alpha = 1f - abs(deltaX / viewWidth)

                    var duration = 0L
                    // Example: width 900 and threshold 300, so a -350 px drag sets deltaX to -900
                    // and alpha to 0, and the card flies left over 200 ms.
                    if (abs(deltaX) > swipeThreshold) {
                        // Swiped far enough: fly out and dismiss
                        deltaX = viewWidth * Math.signum(deltaX)
                        dismissing = true
                        duration = 200
                        alpha = 0f
                    }

                    // With duration 0 the card follows the finger instantly. Only the fly-out gets
                    // a listener, and that listener calls dismiss with dismissing already true, so
                    // the exit animation is skipped.
                    animate().setListener(if (dismissing) object :
                        EmptyAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            dismiss(null)
                        }
                    } else null).x(deltaX).alpha(alpha).setDuration(duration).start()
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                // Released before the threshold, the card springs back to x 0 at full alpha, and
                // onTouchEvent can register a click. After a fly-out the ACTION_UP is consumed, so
                // no click follows.
                if (!dismissing) {
                    animate().x(0f).alpha(1f).setDuration(200).start()
                    onTouchEvent(event)
                } else true
            }

            else -> false
        }
    }

    companion object {
        val DISMISS_TYPE_UNKNOWN = 0
    }
}
