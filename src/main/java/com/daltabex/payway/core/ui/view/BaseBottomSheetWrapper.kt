/*
 * Builds a hideable bottom sheet inside a given CoordinatorLayout. It inflates a shared frame
 * layout and puts the subclass's content, from createBinding, into that layout's scroll view. The
 * init block checks that every required view exists, wires a keyboard-visibility listener and the
 * BottomSheetBehavior, and leaves the sheet hidden with a peek of 0. State changes flow from the
 * behavior's callback into onStateChanged, which subclasses can extend. expandSheet, collapseSheet
 * and collapseIfExpanded move the sheet between states. On lifecycle destroy, onDestroy removes
 * the layout listener.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView
import app.binding.ProgressSheetBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui3.KeyboardVisibilityListener
import app.ui3.ViewUtils

@Suppress("LeakingThis")
abstract class BaseBottomSheetWrapper<VB : ViewBinding>(val rootView: CoordinatorLayout, lifecycle: Lifecycle) : LifecycleObserver {

    var savedState: Bundle? = null

    val context: Context by lazy {
        rootView.context
    }

    val binding: ProgressSheetBinding

    val viewBinding: VB

    /**
     * Kept so onDestroy can remove the same listener from the root's ViewTreeObserver.
     */
    var layoutListener: KeyboardVisibilityListener?

    lateinit var bottomSheetBehavior: BottomSheetBehavior<ShapeableLinearLayout>

    /**
     * This is called from this class's init, before subclass properties are initialized, so
     * implementations must not read them. The returned content's parent is the sheet's scroll
     * view.
     */
    abstract fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): VB

    init {
        lifecycle.addObserver(this)
        // Inflates straight into rootView, so the views are looked up among the root's children
        // below.
        LayoutInflater.from(this.context).inflate(R.layout.view_base_bottom_sheet, rootView)
        val bottomSheet: ShapeableLinearLayout? = ViewBindings.findChildViewById(rootView, R.id.bottomSheet)
        val bottomSheetContent: NestedScrollView? = ViewBindings.findChildViewById(rootView, R.id.bottomSheetContent)
        val bottomSheetLoading: ProgressBarView? = ViewBindings.findChildViewById(rootView, R.id.bottomSheetLoading)
        val dimBackground: View? = ViewBindings.findChildViewById(rootView, R.id.dimBackground)
        val headerTitle: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.headerTitle)
        val imgHandler: AppCompatImageView? = ViewBindings.findChildViewById(rootView, R.id.imgHandler)
        val txtTitleEnd: AutoHideTextView? = ViewBindings.findChildViewById(rootView, R.id.txtTitleEnd)
        val txtTitleStart: MaterialTextView? = ViewBindings.findChildViewById(rootView, R.id.txtTitleStart)
        // If any view is absent, this throws with the name of the first missing id, checked in the
        // order listed.
        if (bottomSheet == null || bottomSheetContent == null || bottomSheetLoading == null || dimBackground == null ||
            headerTitle == null || imgHandler == null || txtTitleEnd == null || txtTitleStart == null
        ) {
            val missingId = when {
                bottomSheet == null -> R.id.bottomSheet
                bottomSheetContent == null -> R.id.bottomSheetContent
                bottomSheetLoading == null -> R.id.bottomSheetLoading
                dimBackground == null -> R.id.dimBackground
                headerTitle == null -> R.id.headerTitle
                imgHandler == null -> R.id.imgHandler
                txtTitleEnd == null -> R.id.txtTitleEnd
                else -> R.id.txtTitleStart
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
        }
        this.binding = ProgressSheetBinding(rootView, bottomSheet, bottomSheetContent, bottomSheetLoading, dimBackground, headerTitle, txtTitleStart)
        // After the lookups, the bound views get generated ids, so later searches by the layout's
        // ids in this root no longer match them.
        this.binding.contentLayout.setId(View.generateViewId())
        this.binding.messageText.setId(View.generateViewId())
        this.binding.separatorView.setId(View.generateViewId())
        this.binding.shapeableLayout.setId(View.generateViewId())
        this.binding.scrollView.setId(View.generateViewId())
        this.viewBinding = this.createBinding(LayoutInflater.from(this.context), this.binding.scrollView)
        // Tapping the separator collapses an open sheet.
        this.binding.separatorView.setOnClickListener {
            collapseSheet()
        }
        // Expands an open sheet when the keyboard shows up
        this.layoutListener = ViewUtils.addLayoutListener(this.rootView) { isVisible: Boolean ->
            val state = this.bottomSheetBehavior.state
            // Expansion happens only when no progress bar is showing and the sheet is already
            // open. For example, a half-expanded sheet becomes expanded, while a hidden or
            // collapsed one stays as it is.
            if (isVisible &&
                this.binding.progressBar.visibility != View.VISIBLE &&
                state != BottomSheetBehavior.STATE_HIDDEN &&
                state != BottomSheetBehavior.STATE_COLLAPSED
            ) {
                this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The sheet is hideable and skips the collapsed step when hidden. It starts hidden with a
        // peek height of 0.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isHideable = true
        behavior.skipCollapsed = behavior.isHideable
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.setPeekHeight(0)
        // Forwards every state change to the overridable onStateChanged. Slide offsets are
        // ignored.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                this@BaseBottomSheetWrapper.onStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        this.bottomSheetBehavior = behavior
        // The header is visible unless a subclass or caller hides it.
        this.setHeaderVisible(true)
    }

    /**
     * Acts only on expanded or half-expanded sheets. Dragging, settling, hidden and collapsed
     * states are left untouched. A visible progress bar is hidden along with the collapse.
     */
    open fun collapseSheet() {
        val state = this.bottomSheetBehavior.state
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            if (this.binding.progressBar.visibility == View.VISIBLE) {
                this.binding.progressBar.hide()
            }
        }
    }

    fun hideKeyboard() = ViewUtils.hideKeyboard(this.context, this.binding.root)

    /**
     * Returns false when the sheet is already hidden or collapsed. Otherwise it returns true after
     * calling collapseSheet, which changes nothing if the sheet is dragging or settling.
     */
    fun collapseIfExpanded(): Boolean {
        val handled: Boolean
        val state = bottomSheetBehavior.state
        if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) {
            handled = false
        } else {
            collapseSheet()
            handled = true
        }
        return handled
    }

    open fun onStateChanged(bottomSheet: View, newState: Int) {
        // A closed sheet fades the separator out, hides the keyboard and clears focus from the
        // scroll view. Every other state, including dragging and settling, fades the separator in.
        if ((newState == BottomSheetBehavior.STATE_HIDDEN) || (newState == BottomSheetBehavior.STATE_COLLAPSED)) {
            this.binding.separatorView.hideWithFade(false)
            hideKeyboard()
            this.binding.scrollView.isFocusableInTouchMode = true
            this.binding.scrollView.clearFocus()
        } else if ((newState != BottomSheetBehavior.STATE_HIDDEN) && (newState != BottomSheetBehavior.STATE_COLLAPSED)) {
            this.binding.separatorView.fadeIn(false, 3)
        }
    }

    /**
     * A null argument leaves that margin unchanged. The values are applied as pixels, and
     * reassigning layoutParams makes the change take effect.
     */
    fun setHeaderMargins(topDimen: Int?, bottomDimen: Int?) {
        val params = this.binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (topDimen != null) {
            params.topMargin = topDimen
        }
        if (bottomDimen != null) {
            params.bottomMargin = bottomDimen
        }
        this.binding.contentLayout.layoutParams = params
    }

    fun setHeaderVisible(isVisible: Boolean) {
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTitle(sequence: CharSequence?) {
        binding.messageText.text = sequence
    }

    /**
     * Opens only a hidden or collapsed sheet. Any other state is left as it is.
     */
    open fun expandSheet() {
        val state = this.bottomSheetBehavior.state
        if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) {
            this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener)
    }
}
