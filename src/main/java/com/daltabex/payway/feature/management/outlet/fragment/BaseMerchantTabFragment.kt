/*
 * Base for merchant-management tab pages that share one tab layout and switch it between shimmer
 * loading, list content and a full-screen empty or error state. onViewCreated binds every view
 * into binding, then sets up the FAB margin, list padding, the EmptyStateController and
 * swipe-to-refresh; the other methods rely on that having run. With an empty presenter list,
 * failures go to the empty-state controller and the FAB is hidden; with rows, a toast reports the
 * failure and the list stays. Retries from the error view go to retryListener, while swipe refresh
 * calls onRetry, which subclasses override.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.ui.BaseFragment
import app.cashback.ui3.RecyclerResetAction
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout
import com.daltabex.payway.core.ui.view.PlaceholderView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.RecyclerListBinding3
import app.ui.binding.ScrollContentBinding
import app.ui.binding.ShimmerListBinding2
import app.emptystate.EmptyStateController
import app.emptystate.ErrorType
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setMarginsOptional
import app.ui2.showFragmentToast
import kotlin.reflect.KClass
import app.ui.listener.FooterListAdapter
import retry.RetryHandler
import screen.ScreenHost
import app.util.BundleUtils
import app.viewmodel.BaseViewModel
import views.ViewFinder

/**
 * V is the view model class, passed to BaseFragment together with the fixed tab layout.
 */
abstract class BaseMerchantTabFragment<V : BaseViewModel>(viewClass: KClass<V>) :
   BaseFragment<V>(viewClass, R.layout.fragment_merchant_managment_tab), ScreenHost,
   RetryHandler {

   /**
    * Assigned only in onViewCreated; reading it before then throws
    * UninitializedPropertyAccessException.
    */
   lateinit var binding: ShimmerListBinding2

   /**
    * Receives retries triggered from the error view; cleared in onDestroy so the fragment stops
    * holding it.
    */
   protected var retryListener: RetryListener? = null
   /**
    * Created in onViewCreated on top of scrollView1; every show and hide of the empty or error
    * state goes through it.
    */
   internal lateinit var errorViewController: EmptyStateController
   /**
    * Cached height in pixels of the empty-state content; 0 means not measured yet, which makes
    * alignCashbackView measure it.
    */
   protected var cashbackHeight = 0
   /**
    * Supplied by the subclass; isEmpty picks between the full error state and a toast, and
    * clearLoading calls hideFooter on it.
    */
   abstract val presenter: FooterListAdapter<*, *>
   /**
    * Set in onViewCreated as the sum of two spacing dimensions in pixels, and subtracted when
    * centring the empty state.
    */
   protected var fabOffset = 0

   /**
    * Hides the shimmer and its container, so the list or state shown next is not covered by the
    * loading placeholder.
    */
   internal fun showContent() {
      BundleUtils.hide(binding.shimmer)
      binding.scrollView2.hideWithFade(true)
   }

   /**
    * Does nothing by default; swipe refresh and refreshView both call it, so a subclass overrides
    * it to reload.
    */
   override fun onRetry() = Unit

   /**
    * Implemented by the party that handles retries from the error view, and stored in
    * retryListener.
    */
   interface RetryListener {
      fun onRetry()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      // Binds the tab layout, failing with the id of the first required view that is missing
      var missingId = R.id.errorViewContainer
      // Each lookup sets missingId first, so a null result leaves the final throw naming that id;
      // for example, a missing fabAdd leaves missingId at R.id.fabAdd.
      val scrollView1 = ViewFinder.findChildViewById<View>(view, R.id.errorViewContainer) as NestedScrollView?
      if (scrollView1 != null) {
         missingId = R.id.fabAdd
         val fab = ViewFinder.findChildViewById<View>(view, R.id.fabAdd) as FloatingActionButton?
         if (fab != null) {
            missingId = R.id.mainLayout
            val frameLayout = ViewFinder.findChildViewById<View>(view, R.id.mainLayout) as FrameLayout?
            if (frameLayout != null) {
               missingId = R.id.placeholder
               val placeholder = ViewFinder.findChildViewById<View>(view, R.id.placeholder) as PlaceholderView?
               if (placeholder != null) {
                  missingId = R.id.shimmer
                  val shimmer = ViewFinder.findChildViewById<View>(view, R.id.shimmer) as ShimmerFrameLayout?
                  if (shimmer != null) {
                     missingId = R.id.shimmerContainer
                     val scrollView2 = ViewFinder.findChildViewById<View>(view, R.id.shimmerContainer) as NestedScrollView?
                     if (scrollView2 != null) {
                        // The root view itself is cast, so the layout root must be a
                        // DefaultSwipeRefreshLayout or this throws ClassCastException.
                        val swipeRefresh = view as DefaultSwipeRefreshLayout
                        missingId = R.id.viewEmptyCashback
                        val emptyStateView = ViewFinder.findChildViewById<View>(view, R.id.viewEmptyCashback)
                        if (emptyStateView != null) {
                           // txtDesc and txtTitle are only checked for presence and not kept; a
                           // miss sets missingId in the else branches and throws using the
                           // empty-state view's resources.
                           if ((ViewFinder.findChildViewById<View>(emptyStateView, R.id.txtDesc) as TextView?) != null) {
                              if ((ViewFinder.findChildViewById<View>(emptyStateView, R.id.txtTitle) as TextView?) != null) {
                                 // Looks up viewEmptyCashback inside the empty-state view; if it
                                 // is absent, missingId still names viewEmptyCashback for the
                                 // throw below.
                                 val contentLayout =
                                    ViewFinder.findChildViewById<View>(emptyStateView, R.id.viewEmptyCashback) as ConstraintLayout?
                                 if (contentLayout != null) {
                                    missingId = R.id.viewIconTop
                                    if (ViewFinder.findChildViewById<View>(emptyStateView, R.id.viewIconTop) != null) {
                                       // The empty-state view is cast to NestedScrollView, so in
                                       // the layout that id must sit on a NestedScrollView.
                                       val includedEmptyState =
                                          ScrollContentBinding(emptyStateView as NestedScrollView, contentLayout)
                                       missingId = R.id.viewList
                                       val listView = ViewFinder.findChildViewById<View>(view, R.id.viewList)
                                       if (listView != null) {
                                          // Binds the included list layout, which supplies the
                                          // recyclerView used by the padding, fade and margin
                                          // code.
                                          val includedLoading = RecyclerListBinding3.bind(listView)
                                          binding = ShimmerListBinding2(
                                             swipeRefresh,
                                             scrollView1,
                                             fab,
                                             frameLayout,
                                             placeholder,
                                             shimmer,
                                             scrollView2,
                                             swipeRefresh,
                                             includedEmptyState,
                                             includedLoading,
                                          )
                                          // super.onViewCreated runs only after binding is
                                          // assigned, so binding is already set when the base
                                          // class's setup runs.
                                          super.onViewCreated(view, savedInstanceState)
                                          // fabOffset is the sum of two spacing dimensions in
                                          // pixels; for example, if they resolve to 96 px and 40
                                          // px, fabOffset is 136.
                                          fabOffset = requireContext().getDimenPixels(R.dimen.space_48dp) +
                                             requireContext().getDimenPixels(R.dimen.space_20dp)
                                          binding.includedLoading.recyclerView.setMarginsOptional(top = requireActivity().getDimenPixels(R.dimen.space_16dp))
                                          // The controller is given scrollView1, the fragment's
                                          // disposables and a reset action; its final lambda
                                          // forwards a retry to retryListener and does nothing
                                          // while none is set.
                                          errorViewController = EmptyStateController(
                                             binding.scrollView1,
                                             disposables,
                                             RecyclerResetAction(this),
                                          ) {
                                             retryListener?.onRetry()
                                          }
                                          binding.swipeRefresh.apply {
                                             setOnRefreshListener {
                                                // Stops the pull spinner at once rather than after
                                                // the reload; the qualified this@ call reaches the
                                                // fragment's onRetry, not a method of the refresh
                                                // layout.
                                                isRefreshing = false
                                                this@BaseMerchantTabFragment.onRetry()
                                             }
                                          }
                                          // FAB bottom margin = collapsing-content height minus
                                          // the theme's actionBarSize plus 16dp spacing; for
                                          // example, 300 - 112 + 32 = 220 px. The attribute array
                                          // is recycled right after its one value is read.
                                          val margin =
                                             requireContext().getDimenPixels(R.dimen.dummy_collapsing_content_height) -
                                                requireContext().obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
                                                   .let { array -> array.getDimension(0, 0f).toInt().also { array.recycle() } } +
                                                requireContext().getDimenPixels(R.dimen.space_16dp)

                                          binding.fab.setMarginsOptional(bottom = margin)
                                          // Sets the list's initial bottom padding, the same
                                          // padding clearLoading reapplies later.
                                          applyListPadding()
                                          // The only successful exit; every failed lookup ends in
                                          // a NullPointerException naming the missing id.
                                          return
                                       }
                                       throw NullPointerException(
                                          "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                       )
                                    }
                                 }
                              } else {
                                 missingId = R.id.txtTitle
                              }
                           } else {
                              missingId = R.id.txtDesc
                           }
                           throw NullPointerException(
                              "Missing required view with ID: " + emptyStateView.resources.getResourceName(missingId)
                           )
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when a lookup before the empty-state view fails; missingId holds the id of the
      // lookup where the chain stopped.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
   }

   override fun onDestroy() {
      super.onDestroy()
      // Cleared after destruction so the listener is no longer called or held by this fragment.
      retryListener = null
   }

   open fun showNoConnection() {
      showContent()
      // With an empty list, the no-connection state with no message replaces the content; with
      // rows, the footer is removed, a toast is shown and the list fades back in.
      if (presenter.isEmpty()) {
         binding.fab.hide()
         errorViewController.showState(ErrorType.NO_CONNECTION, null)
      } else {
         clearLoading()
         showFragmentToast(message = getString(R.string.no_connection))
         binding.includedLoading.recyclerView.fadeIn()
      }
   }

   /**
    * Reverses showContent: hides the error state and FAB, shows the shimmer and its container, and
    * fades the list out while loading.
    */
   open fun showShimmer() {
      errorViewController.hide()
      binding.fab.hide()
      binding.scrollView2.fadeIn()
      BundleUtils.show(binding.shimmer)
      binding.includedLoading.recyclerView.hideWithFade(false)
   }

   /**
    * As in showNoConnection, showContent is called first, so the shimmer is hidden.
    */
   fun showError(message: String?) {
      showContent()
      // The caller's message, which may be null, goes to the UNKNOWN_ERROR state; the toast path
      // uses a fixed text instead.
      if (presenter.isEmpty()) {
         binding.fab.hide()
         errorViewController.showState(ErrorType.UNKNOWN_ERROR, message)
      } else {
         clearLoading()
         showFragmentToast(message = getString(R.string.something_went_wrong))
      }
   }

   /**
    * Returns the page to plain content: list shown, error state hidden, footer removed, padding
    * reset and shimmer hidden.
    */
   fun resetLoadingState() {
      binding.includedLoading.recyclerView.fadeIn()
      errorViewController.hide()
      clearLoading()
      showContent()
   }

   /**
    * Padding is reapplied after the footer is hidden, so the list's bottom inset stays one item
    * height.
    */
   protected fun clearLoading() {
      presenter.hideFooter()
      applyListPadding()
   }

   /**
    * One item height of bottom padding with clipToPadding off lets rows draw into the padding, so
    * the last row can be scrolled up by that height.
    */
   protected fun applyListPadding() {
      val padding = requireContext().getDimenPixels(R.dimen.space_item_height)
      binding.includedLoading.recyclerView.apply {
         setPadding(0, 0, 0, padding)
         clipToPadding = false
      }
   }

   // A bottom offset of -1 moves the FAB; otherwise the empty state is centred in the remaining space
   protected fun alignCashbackView(contentHeight: Float, bottomOffset: Float) {
      // -1 acts as a marker; any other value, including 0, centres the empty state.
      if (bottomOffset != -1f) {
         // For example, contentHeight 100, frame height 1200, fabOffset 136 and bottomOffset 64
         // give 1100; a 300 px content layout is then shifted by 550 - 150 = 400.
         val totalHeight =
            contentHeight + binding.frameLayout.height - fabOffset - bottomOffset

         // The first call measures the content layout and caches its height; later calls reuse
         // cashbackHeight without measuring.
         if (cashbackHeight == 0) {
            binding.includedEmptyState.contentLayout.run {
               // A zero width or height means the layout has not been measured yet, so the work
               // waits for the next global layout pass.
               if (width != 0 && height != 0) {
                  val layout = this
                  cashbackHeight = layout.height
                  translationY = totalHeight / 2 - layout.height / 2
               } else {
                  val layout = this
                  // totalHeight is captured when the listener is created, so the translation uses
                  // the values from this call.
                  viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                     override fun onGlobalLayout() {
                        val layoutHeight = layout.height
                        cashbackHeight = layoutHeight
                        binding.includedEmptyState.contentLayout.translationY =
                           totalHeight / 2 - layoutHeight / 2
                        // Removed after the first pass, so the translation is applied once and not
                        // on every layout.
                        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                     }
                  })
               }
            }
         } else {
            // cashbackHeight / 2 is integer division and drops the half pixel; for example, 301
            // gives 150.
            binding.includedEmptyState.contentLayout.translationY =
               totalHeight / 2 - cashbackHeight / 2
         }
      } else {
         // With the marker, contentHeight is used directly as the FAB's vertical offset, and the
         // empty state is left where it is.
         binding.fab.translationY = contentHeight
      }
   }

   /** Reloads the page's list from the start, as a retry does. */
   fun refreshView() = onRetry()

   /** Puts the page back into its loading look before a new list loads. */
   fun resetView() = showShimmer()

   /** The host's refresh action, shared by every tab page of the host. */
   var refreshListener: (() -> Unit)? = null
}
