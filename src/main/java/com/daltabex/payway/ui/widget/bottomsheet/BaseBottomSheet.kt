/*
 * Wraps a CustomBottomSheetBehavior that starts hidden with zero peek height, and pairs it with a
 * dim view that fades in while the sheet is open and fades out when it is hidden or collapsed.
 * Subclasses supply the binding, the behavior and the dim view. BottomSheetSlideListener is
 * registered as the behavior's callback with this sheet. Through its lifecycle observer, the
 * container's layout listener is removed on ON_DESTROY.
 */
package com.daltabex.payway.ui.widget.bottomsheet

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.ui.widget.bottomsheet.behavior.CustomBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui3.KeyboardVisibilityListener
import app.ui3.ViewUtils
import app.ui.category.BottomSheetSlideListener
import app.ui.category.ExpandSheetOnVisible

abstract class BaseBottomSheet<VB: ViewBinding, V: View>(
    val container: CoordinatorLayout,
    lifecycle: Lifecycle
) : LifecycleObserver {

    private val context = lazy { container.context }
    lateinit var binding: VB
    lateinit var bottomSheetBehavior: CustomBottomSheetBehavior<V>
    private val layoutListener: KeyboardVisibilityListener?

    init {
        binding = createBinding()
        dimView.setOnClickListener { collapseIfExpanded() }
        // With isFitToContents false, the behavior uses its expanded offset and allows the
        // half-expanded state that collapseIfExpanded checks for.
        bottomSheetBehavior = createBehavior().apply {
            isFitToContents = false
            state = BottomSheetBehavior.STATE_HIDDEN
            setPeekHeight(0)
            addBottomSheetCallback(BottomSheetSlideListener(this@BaseBottomSheet))
        }

        // The listener instance is kept so that onDestroy can remove exactly this one from the
        // container's view tree observer.
        layoutListener = ViewUtils.addLayoutListener(container, ExpandSheetOnVisible(this))

        lifecycle.addObserver(this)
    }

    /**
     * Only expanded or half-expanded sheets move to collapsed; hidden, collapsed, dragging and
     * settling states are left untouched.
     */
    fun collapseIfExpanded() {
        val state = bottomSheetBehavior.state
        if (state == BottomSheetBehavior.STATE_EXPANDED ||
            state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** Closes the sheet completely, whatever state it is in. */
    fun dismissSheet() {
        // isHideable is set first because the behavior will not accept STATE_HIDDEN on a sheet
        // that is not hideable.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Returns false for hidden or collapsed so the caller handles back itself. Any other state,
     * including dragging or settling, counts as consumed after collapseIfExpanded runs.
     */
    fun handleBackPress(): Boolean {
        val state = bottomSheetBehavior.state
        return if (isHiddenOrCollapsed(state)) {
            false
        } else {
            collapseIfExpanded()
            true
        }
    }

    abstract fun createBinding(): VB

    abstract fun createBehavior(): CustomBottomSheetBehavior<V>

    /**
     * Hidden or collapsed fades out the dim view and closes the keyboard; every other state, such
     * as expanded or dragging, fades the dim view in.
     */
    open fun onStateChanged(view: View, newState: Int) {
        when {
            isHiddenOrCollapsed(newState) -> {
                dimView.hideWithFade(false)
                ViewUtils.hideKeyboard(context.value, container);
            }
            !isHiddenOrCollapsed(newState) -> {
                dimView.fadeIn()
            }
        }
    }

    open fun onSlide(view: View, slideOffset: Float) {}

    abstract val dimView: View

    fun setDraggable(draggable: Boolean) {
        bottomSheetBehavior.draggable = draggable
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        /**
         * state is nullable; null matches neither constant, so it gives false.
         */
        fun isHiddenOrCollapsed(state: Int?): Boolean {
            return state == BottomSheetBehavior.STATE_HIDDEN ||
                    state == BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
