/*
 * Drives a search screen from one view model. The search box and its keyboard action feed
 * onQueryChanged, which empties the adapter, stores the keyword and reloads the pager. The scroll
 * listener pulls further pages through refreshIfIdle. The view model's state is observed for the
 * view's lifetime, and each value goes to a SearchResultStateHandler. binding and
 * errorViewController exist only from onViewCreated on. createAdapter must keep returning the
 * instance attached to the list, since clearing and the empty check go through it.
 */
package app.cashback.ui3

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cashier2.PagedListViewModel
import app.emptystate.EmptyStateController
import app.emptystate.ErrorType
import app.ui.BaseFragment
import app.ui.binding.SearchListBinding
import app.ui.listener.FooterListAdapter
import app.ui3.refreshIfIdle
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.SearchBoxView
import listeners.EndlessScrollListener
import retry.RetryHandler
import kotlin.reflect.KClass

/**
 * Base for the search screens (outlets, cashiers, transactions): a search box over a paged result
 * list. Each query change restarts paging with the typed keyword, scrolling near the end asks for
 * the next page, and the view model's list state is drawn by [SearchResultStateHandler].
 */
abstract class SearchListFragment<T, VM : PagedListViewModel<T>>(viewModelClass: KClass<VM>) :
    BaseFragment<VM>(viewModelClass, R.layout.fragment_search_list), RetryHandler {

    /**
     * Assigned first in onViewCreated; members that read it earlier throw.
     */
    lateinit var binding: SearchListBinding

    /**
     * Set in onViewCreated after the base class's own set-up; its retry action runs onRetry.
     */
    lateinit var errorViewController: EmptyStateController

    /** The adapter of the result list; subclasses keep one instance and return it each time. */
    abstract fun createAdapter(): FooterListAdapter<T, *>

    /** An optional decoration for the result rows; none by default. */
    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    /** The view model that runs the search; subclasses may hand back a shared one. */
    open fun getViewModel2(): VM = viewModel

    /** The keyboard's search action: searches for the text now in the box. */
    open fun onSearchRequested() {
        onQueryChanged(binding.searchBox.text)
    }

    /** Drops the rows of the previous query and loads the first page for [query]. */
    open fun onQueryChanged(query: String) {
        // createAdapter is called again here, so it must return the list's own adapter; a fresh
        // one would be emptied while the shown rows stayed.
        createAdapter().clearItems()
        getViewModel2().keyword = query
        // The keyword is stored before the load starts, so the view model already holds the new
        // query when the first page is requested.
        getViewModel2().pager.load(true)
    }

    /** Shows the progress indicator over the results, e.g. while a picked result is being changed. */
    fun showLoading() = binding.loadingLayout.progressBar.show()

    fun hideLoading() = binding.loadingLayout.progressBar.hide()

    /** Loads the results of the current keyword again from the first page. */
    override fun onRetry() {
        createAdapter().clearItems()
        getViewModel2().pager.load(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set before super.onViewCreated runs, so anything the base class does there
        // can already read it.
        binding = SearchListBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // The retry lambda calls onRetry, so a subclass override of it also runs from the error
        // state.
        errorViewController = EmptyStateController(binding.filterLayout, disposables, { onRetry() })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = createAdapter()
            createItemDecoration()?.let { addItemDecoration(it) }
            addOnScrollListener(object : EndlessScrollListener() {
                // The answer depends only on hasMore: it returns true once no pages remain and
                // false while more exist.
                override fun isLoading(): Boolean = !getViewModel2().pager.hasMore

                override fun loadMore() {
                    getViewModel2().pager.refreshIfIdle()
                }
            })
        }

        binding.searchBox.setListener(object : SearchBoxView.Listener {
            override fun onCancel() {
                // Cancelling only hides the keyboard, and the current results stay in the list.
                hideKeyboard()
            }

            override fun onQueryChanged(text: String) {
                this@SearchListFragment.onQueryChanged(text)
            }
        })
        // Search or Done on the keyboard runs onSearchRequested, which subclasses may override.
        binding.searchBox.setOnImeActionSearchOrDoneListener { onSearchRequested() }

        @Suppress("UNCHECKED_CAST")
        val handler = SearchResultStateHandler(this as SearchListFragment<Any, PagedListViewModel<Any>>)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // recreated view registers a fresh handler.
        getViewModel2().state.observe(viewLifecycleOwner, Observer { handler(it) })

        // The first page (empty keyword) is loaded once; a recreated view keeps the rows it has.
        if (createAdapter().isEmpty()) {
            getViewModel2().pager.load(false)
        }
    }

    /** Reloads the results from the first page, as a retry does. */
    fun refreshView() = onRetry()

    /** Clears any error state before a new list loads. */
    fun resetView() = errorViewController.hide()

    /** The loading look of this page while a new list is fetched. */
    fun showShimmer() = showLoading()

    /** Shows the error state over the results with the given message. */
    fun showError(message: String?) = errorViewController.showState(ErrorType.UNKNOWN_ERROR, message)
}
