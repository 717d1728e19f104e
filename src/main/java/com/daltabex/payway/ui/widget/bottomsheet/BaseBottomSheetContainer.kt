/*
 * Inflates a shared wrapper layout into the root CoordinatorLayout and binds its shaped frame and
 * dim background. The subclass then inflates its content into the frame, and the frame is driven
 * by a BottomSheetContainerBehavior that starts hidden. Tapping the dim background hides the
 * sheet. A layout listener on the root is added during construction and removed when the lifecycle
 * reaches ON_DESTROY.
 */
package com.daltabex.payway.ui.widget.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import app.binding.ShapeableFrameBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui3.KeyboardVisibilityListener
import app.ui3.ViewUtils
import app.ui.category.ContainerStateListener
import app.ui.category.ExpandContainerOnVisible
import views.ViewFinder

abstract class BaseBottomSheetContainer<VB: ViewBinding>(
    val rootView: CoordinatorLayout,
    lifecycle: Lifecycle
) : LifecycleObserver {

    val context = lazy { rootView.context }
    val binding: ShapeableFrameBinding
    lateinit var bottomSheetBehavior: BottomSheetContainerBehavior<ShapeableFrameLayout>
    private val layoutListener : KeyboardVisibilityListener?

    init {
        lifecycle.addObserver(this)
        // inflate the wrapper view
        LayoutInflater.from(context.value).inflate(R.layout.view_base_bottom_sheet_container, rootView)
        // view binding the wrapper view
        val bottomSheetContainer = ViewFinder.findChildViewById<ShapeableFrameLayout>(rootView, R.id.bottomSheetContainer)
        // The dim view is looked up only when the frame exists, so a missing frame is the ID
        // reported in the exception.
        val viewDimBackground = bottomSheetContainer?.let { ViewFinder.findChildViewById<View>(rootView, R.id.viewDimBackground) }
        if (bottomSheetContainer == null || viewDimBackground == null) {
            val missingId = if (bottomSheetContainer == null) R.id.bottomSheetContainer else R.id.viewDimBackground
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
        binding = ShapeableFrameBinding(rootView, bottomSheetContainer, viewDimBackground)
        // New IDs are assigned after binding is built. Lookups by these layout IDs no longer match
        // these views, while the references held in binding stay valid.
        viewDimBackground.id = View.generateViewId()
        bottomSheetContainer.id = View.generateViewId()
        // inflate the actual child view
        createBinding(LayoutInflater.from(context.value), bottomSheetContainer)

        // Unlike BaseBottomSheet, a tap here hides the sheet outright. bottomSheetBehavior is
        // assigned later in init but is read only when the tap happens.
        viewDimBackground.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        layoutListener = ViewUtils.addLayoutListener(rootView, ExpandContainerOnVisible(this))

        // The cast requires the wrapper layout to declare BottomSheetContainerBehavior on the
        // frame; any other behavior throws ClassCastException. isHideable is set before
        // STATE_HIDDEN so that the hidden state is accepted.
        bottomSheetBehavior = (BottomSheetBehavior.from(bottomSheetContainer) as BottomSheetContainerBehavior<ShapeableFrameLayout>).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            setPeekHeight(0)
            addBottomSheetCallback(ContainerStateListener(this@BaseBottomSheetContainer))
        }
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
