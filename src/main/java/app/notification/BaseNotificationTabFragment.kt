package app.notification

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.emptystate.EmptyState
import app.emptystate.EmptyStateController
import app.emptystate.EmptyStateType
import app.emptystate.ErrorType
import app.merchant.model.Notification2
import app.ui.BaseFragment
import app.ui.binding.ShimmerListBinding4
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.ui3.ListState
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DefaultSwipeRefreshLayout
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.util.firebase.NotificationType
import com.facebook.shimmer.ShimmerFrameLayout
import feature.notification.viewmodel.NotificationListViewModel
import refresh.Refreshable
import app.util.BundleUtils

/**
 * Base fragment for displaying notifications filtered by type in a ViewPager.
 *
 * This fragment handles common notification display functionality including:
 * - Loading notifications of the NotificationType given in the arguments
 * - Pagination with endless scrolling
 * - Empty state handling
 * - Error handling and retry functionality
 */
abstract class BaseNotificationTabFragment : BaseFragment<NotificationListViewModel>(
    viewModelClass = NotificationListViewModel::class,
    layoutId = R.layout.fragment_notification_tab
), Refreshable {

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ShimmerListBinding4

    /**
     * The notification type displayed by this fragment, read from the fragment arguments.
     */
    protected val notificationType: NotificationType
        get() = requireArguments().getSerializable(NOTIFICATION_TYPE_ARG) as NotificationType

    /**
     * NOTIFICATION_TYPE_ARG must hold a NotificationType. Otherwise the notificationType getter
     * fails its cast or hits a null.
     */
    companion object {
        /**
         * Key used to store NotificationType as an argument in the fragment
         */
        const val NOTIFICATION_TYPE_ARG = "NOTIFICATION_TYPE"

        const val INITIAL_INDEX = 0
    }

    /**
     * The adapter used to display notification items in the RecyclerView
     */
    protected lateinit var adapter: FooterListAdapter<Notification2, BaseViewHolder>

    /**
     * Controller for managing different error and empty states in the fragment.
     */
    protected lateinit var errorViewController: EmptyStateController

    /**
     * Called after the view is created.
     * Sets up the RecyclerView, observers, and loads initial notification data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout, failing with the missing view's ID when a required view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emptyViewContainer = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.emptyViewContainer)
            ?: throw missingView(R.id.emptyViewContainer)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw missingView(R.id.recyclerView)
        val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer)
            ?: throw missingView(R.id.shimmer)
        val shimmerContainer = ViewBindings.findChildViewById<ShapeableNestedScrollView>(view, R.id.shimmerContainer)
            ?: throw missingView(R.id.shimmerContainer)
        // The root view serves as both root and refreshLayout. The cast throws if the layout root
        // is not a DefaultSwipeRefreshLayout.
        val root = view as DefaultSwipeRefreshLayout
        val stubView = ViewBindings.findChildViewById<ViewStub>(view, R.id.viewStubPlaceholder)
            ?: throw missingView(R.id.viewStubPlaceholder)
        binding = ShimmerListBinding4(
            root,
            emptyViewContainer,
            recyclerView,
            shimmerLayout,
            shimmerContainer,
            root,
            stubView
        )
        // Initialize error view controller
        errorViewController = EmptyStateController(
            binding.scrollView,
            disposables,
            {
                // The retry button hides the shimmer and the list without a fade.
                hideShimmer()
                binding.recyclerView.hideWithFade(false)
            },
            {
                // The retry action reloads from scratch through refresh().
                refresh()
            }
        )

        // Create adapter and set up RecyclerView
        adapter = createAdapter()

        // The adapter is attached before the decoration and the scroll listener, which both act on
        // its items.
        binding.recyclerView.adapter = adapter

        // Apply item decoration if provided by the subclass
        val itemDecoration = createItemDecoration()
        // A null decoration means no spacing is added.
        if (itemDecoration != null) {
            binding.recyclerView.addItemDecoration(itemDecoration)
        }

        // Set up scroll listener for pagination
        binding.recyclerView.addOnScrollListener(RefreshCallbacks(this))

        // Observe view model state changes
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ListState.Results -> {
                    // Results are appended, not replaced, so each page adds to the list. refresh()
                    // clears items first so that a reload starts empty.
                    val data = state.items as MutableList<Notification2>
                    errorViewController.hide()
                    adapter.hideFooter()
                    adapter.appendItems(data)
                    hideShimmer()
                    binding.recyclerView.fadeIn()
                }

                is ListState.Empty -> {
                    adapter.hideFooter()
                    // TRANSACTION shows NO_NOTIFICATIONS. Every other type, ANNOUNCEMENT included,
                    // shows NO_ANNOUNCEMENTS.
                    when (notificationType) {
                        NotificationType.TRANSACTION -> {
                            errorViewController.showState(EmptyStateType.NO_NOTIFICATIONS, null)
                        }
                        else -> errorViewController.showState(EmptyStateType.NO_ANNOUNCEMENTS, null)
                    }
                    hideShimmer()
                    binding.recyclerView.hideWithFade(false)
                }

                is ListState.TransactionListLoading -> {
                    // During loading, the list is hidden at once and the shimmer container takes
                    // its place.
                    adapter.hideFooter()
                    errorViewController.hide()
                    binding.recyclerView.hideWithFade(false)
                    binding.contentScrollView.fadeIn()
                    BundleUtils.startShimmer(binding.shimmerLayout)

                }

                is ListState.TransactionListInitialized -> {
                    // Only the footer is shown here. The list and the shimmer keep their current
                    // state.
                    adapter.showFooter()
                }

                is ListState.Error -> {
                    val unknownErrorMessage = state.e.status.errorCodeDisplay()
                    // With nothing loaded, a full-screen error with retry is shown. Otherwise the
                    // loaded items stay and only a toast appears.
                    if (adapter.isEmpty()) {
                        hideShimmer()
                        binding.recyclerView.hideWithFade(false)
                        errorViewController.showState(ErrorType.UNKNOWN_ERROR, unknownErrorMessage)
                    } else {
                        adapter.hideFooter()
                        showFragmentToast(message = getString(R.string.something_went_wrong))
                    }
                }

                is ListState.NoConnection -> {
                    // Same rule as Error: full-screen state when empty, a toast when items are
                    // already shown.
                    if (adapter.isEmpty()) {
                        hideShimmer()
                        binding.recyclerView.hideWithFade(false)
                        errorViewController.showState(ErrorType.NO_CONNECTION, null)
                    } else {
                        adapter.hideFooter()
                        showFragmentToast(message = getString(R.string.no_connection))
                    }
                }

                else -> Unit
            }
        }

        // Set up refresh listener
        binding.refreshLayout.setOnRefreshListener { refresh() }

        // Initial data load - call the subclass implementation
        loadNotifications()
    }

    /**
     * Hides the shimmer loading indicator with a fade effect.
     */
    protected fun hideShimmer() {
        // The shimmer animation is stopped before its container fades out.
        BundleUtils.stopShimmer(binding.shimmerLayout)
        binding.contentScrollView.hideWithFade(true)
    }

    /**
     * Fetches or refreshes the list of notifications from the view model
     */
    override fun refresh() {
        // Items are cleared so the next Results append starts from an empty list.
        adapter.hideFooter()
        adapter.clearItems()
        // Update the notification type in the view model before loading
        viewModel.notificationType = notificationType.type
        // The type is reassigned before every load so the helper queries this tab's type.
        viewModel.pagingHelper.load(refresh = true)
    }

    /**
     * Creates the item decoration for the RecyclerView.
     * Subclasses can override this to add custom spacing between items.
     *
     * @return An ItemDecoration instance or null for no decoration
     */
    protected open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Creates the adapter for the RecyclerView.
     * Subclasses must implement this to provide their specific notification adapter.
     *
     * @return The adapter instance
     */
    protected abstract fun createAdapter(): FooterListAdapter<Notification2, BaseViewHolder>

    /**
     * Loads notifications of the appropriate type.
     * Subclasses should implement this to trigger the initial data load.
     */
    protected abstract fun loadNotifications()
}
