/*
 * Displays a swipe-refreshable, paged list of mini-app services. A shimmer placeholder shows while
 * loading, and an empty or error view is managed by EmptyStateController. onViewCreated looks up
 * each view, builds the binding, the empty-state controller and the adapter, and configures the
 * RecyclerView. It then observes the view model's uiState and events through handler objects that
 * are handed this fragment, and requests the first page with refresh = false. A pull-to-refresh
 * goes through reload(), which hides the footer, empties the adapter and requests a refreshed
 * load. The public hideShimmer and showLoading switch between the placeholder and the content or
 * empty view.
 */
package app.miniapp.ui

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cashback.ui3.ItemCallback
import decoration.SpacingDecoration
import app.emptystate.EmptyStateController
import app.miniapp.adapter.MiniAppServicesAdapter
import app.ui.reload.Reloadable
import app.ui.BaseFragment
import app.ui.binding.RefreshListBinding
import app.ui.binding.ToolbarBinding
import app.ui.view.setHidden
import app.ui2.hideWithFade
import app.ui2.fadeIn
import app.ui.shimmer.startShimmerAnimation
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBindings

class MiniAppServicesFragment :
    BaseFragment<BusinessViewModel>(
        BusinessViewModel::class,
        R.layout.fragment_mini_app_services
    ),
    Reloadable {
    /**
     * These three lateinit fields are assigned only in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshListBinding
    /**
     * reload() calls this adapter directly, so reload() must not run before onViewCreated has
     * assigned it.
     */
    lateinit var adapter: MiniAppServicesAdapter
    /**
     * Built on the binding's emptyViewContainer and the fragment's disposables; showLoading hides
     * it before the shimmer returns.
     */
    lateinit var emptyStateHelper: EmptyStateController

    /**
     * The reverse of showLoading: the shimmer fades out and its container is then marked hidden.
     */
    fun hideShimmer() {
        binding.shimmer.hideWithFade()
        binding.shimmerContainer.setHidden(true)
    }

    /**
     * Brings the shimmer back in place of the empty or error view while the list loads again.
     */
    fun showLoading() {
        // The empty or error view is hidden first, so only the placeholder is visible while the
        // list loads.
        emptyStateHelper.hide()
        binding.shimmerContainer.setHidden(false)
        // Shown with animate = false, so the placeholder appears at once, while hideShimmer fades
        // it out.
        binding.shimmerContainer.fadeIn(animate = false)
        binding.shimmer.startShimmerAnimation()
    }

    /**
     * Setup runs only when all seven lookups succeed, because the return in the innermost branch
     * is the only way to leave without throwing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout by hand; the id of the first missing view is reported
        var missingId = R.id.appbar
        // Each lookup is cast to a nullable type, so a missing view leads to the throw instead of
        // failing at the cast.
        val appbar = ViewBindings.findChildViewById<View>(view, R.id.appbar) as View?
        if (appbar != null) {
            ToolbarBinding.bind(appbar)
            missingId = R.id.emptyViewContainer
            val emptyViewContainer = ViewBindings.findChildViewById<View>(view, R.id.emptyViewContainer) as NestedScrollView?
            if (emptyViewContainer != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = com.appsflyer.R.id.scrollView
                    if (ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.scrollView) as ShapeableNestedScrollView? != null) {
                        missingId = R.id.shimmer
                        val shimmer = ViewBindings.findChildViewById<View>(view, R.id.shimmer) as ShimmerFrameLayout?
                        if (shimmer != null) {
                            missingId = R.id.shimmerContainer
                            val shimmerContainer =
                                ViewBindings.findChildViewById<View>(view, R.id.shimmerContainer) as ShapeableNestedScrollView?
                            if (shimmerContainer != null) {
                                missingId = R.id.swipeRefreshLayout
                                val swipeRefreshLayout =
                                    ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as DefaultSwipeRefreshLayout?
                                if (swipeRefreshLayout != null) {
                                    // The root view is cast to CoordinatorLayout, so a layout with
                                    // any other root type fails here with a ClassCastException.
                                    binding = RefreshListBinding(
                                        view as CoordinatorLayout,
                                        emptyViewContainer,
                                        recyclerView,
                                        shimmer,
                                        shimmerContainer,
                                        swipeRefreshLayout
                                    )
                                    // Created after binding is assigned, because it reads
                                    // binding.emptyViewContainer and ListRefreshAction is handed
                                    // the binding.
                                    emptyStateHelper = EmptyStateController(
                                        container = binding.emptyViewContainer,
                                        disposable = disposables,
                                        onRetry = ListRefreshAction(this, binding),
                                        onVisibilityChanged = ListVisibilityAction(this)
                                    )
                                    // The adapter must exist before the RecyclerView setup below
                                    // attaches it and before reload() can clear it.
                                    adapter = MiniAppServicesAdapter(
                                        callback = ItemCallback(13, this)
                                    )
                                    binding.recyclerView.apply {
                                        layoutManager = LinearLayoutManager(requireContext())
                                        // The qualified this is needed because inside apply, a
                                        // bare adapter would mean the RecyclerView's own adapter
                                        // property.
                                        adapter = this@MiniAppServicesFragment.adapter
                                        // The same 12dp dimension resource is passed for all three
                                        // spacing arguments, in MARGIN mode.
                                        addItemDecoration(
                                            SpacingDecoration(
                                                requireContext(),
                                                SpacingDecoration.Mode.MARGIN,
                                                R.dimen.space_12dp,
                                                R.dimen.space_12dp,
                                                R.dimen.space_12dp
                                            )
                                        )
                                        addOnScrollListener(ListVisibilityBridge(this@MiniAppServicesFragment))
                                    }
                                    // Both observers are tied to viewLifecycleOwner instead of the
                                    // fragment, so they follow the lifetime of the view.
                                    viewModel.uiState.observe(viewLifecycleOwner, ListStateHandler(fragment = this))
                                    viewModel.events.observe(viewLifecycleOwner, MiniAppEventHandler2(fragment = this))
                                    // A pull stops the spinner first; reload() shows the list's own loading.
                                    binding.swipeRefreshLayout.setOnRefreshListener {
                                        binding.swipeRefreshLayout.isRefreshing = false
                                        reload()
                                    }
                                    // This is the first load. reload() calls load with refresh = true
                                    // after emptying the adapter itself.
                                    viewModel.pager.load(refresh = false)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null; getResourceName turns missingId into its full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    /**
     * The order matters: the footer is hidden and the items are cleared before the refresh = true
     * load starts, so old rows do not stay next to new data.
     */
    override fun reload() {
        adapter.hideFooter()
        adapter.clearItems()
        viewModel.pager.load(refresh = true)
    }
}
