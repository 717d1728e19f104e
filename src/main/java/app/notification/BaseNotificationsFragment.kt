package app.notification

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.cashier.outlets.FragmentTitleAdapter
import app.ui.BaseFragment
import app.ui.binding.TabPagerBinding2
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Base fragment for displaying notifications with a tab-based interface.
 *
 * Subclasses provide the ViewPager adapter and configure their specific tabs.
 */
abstract class BaseNotificationsFragment : BaseFragment<BaseViewModel>(
    viewModelClass = BaseViewModel::class,
    layoutId = R.layout.fragment_base_notifications
) {


    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerBinding2

    /**
     * Adapter for the ViewPager that handles the notification tabs.
     */
    lateinit var pagerAdapter: FragmentTitleAdapter

    /**
     * Subject for page selection events, debounced before being handled.
     */
    val pageSelectionSubject = BehaviorSubject.create<Int>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Called when the fragment's view has been created.
     * Sets up the ViewPager and its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout, failing with the missing view's ID when a required view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The app bar, collapsing toolbar and toolbar are only checked for presence. The binding
        // keeps just the root, tabLayout and viewPager.
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
            ?: throw missingView(R.id.appbar)
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsingToolbar)
            ?: throw missingView(R.id.collapsingToolbar)
        // This assumes the layout root is a CoordinatorLayout and throws ClassCastException
        // otherwise.
        val root = view as CoordinatorLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw missingView(R.id.tabLayout)
        ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
            ?: throw missingView(R.id.viewPager)
        binding = TabPagerBinding2(
            root,
            tabLayout,
            viewPager
        )

        // Create the pager adapter
        pagerAdapter = createPagerAdapter()
        // The adapter is attached before setupViewPager, so tab setup sees a populated pager.
        binding.viewPager.adapter = pagerAdapter
        // Pages up to two on either side of the current one stay attached, so at most five are
        // alive at once.
        binding.viewPager.offscreenPageLimit = 2  // Keep adjacent tabs in memory

        // Set up the ViewPager with its specific tab configuration
        setupViewPager(binding.viewPager)

        // Set up a debounced page selection listener
        binding.viewPager.addOnPageChangeListener(PageChangeForwarder(this))

        // During rapid swipes, only the last position that holds for 300 ms reaches
        // onPageSelected. debounce emits off the main thread, hence observeOn before touching
        // views. BehaviorSubject replays its latest value, so a recreated view calls
        // onPageSelected again with the last position.
        disposables.add(
            pageSelectionSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { position ->
                    onPageSelected(position)
                }
        )

    }

    /**
     * Creates and returns an adapter for the ViewPager.
     *
     * @return The FragmentTitleAdapter implementation for the ViewPager
     */
    protected abstract fun createPagerAdapter(): FragmentTitleAdapter

    /**
     * Configures the ViewPager and its tabs.
     *
     * @param viewPager The ViewPager to configure
     */
    protected abstract fun setupViewPager(viewPager: ViewPager)

    /**
     * Called when a page is selected in the ViewPager, after debouncing.
     * Subclasses can override this to implement custom behavior when tabs change.
     *
     * @param position The position of the selected page
     */
    protected open fun onPageSelected(position: Int) {
    }
}
