/*
 * Base for tabbed management screens. The shared layout is bound in onViewCreated, which fills a
 * stub with the subclass layout and sets the subclass page adapter on the pager. It then hands the
 * inflated view and the pager back to onStubInflated. The adapter's pages are reached by refresh,
 * and page selections feed a debounced stream.
 */
package app.cashback.ui3

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.cashier.outlets.FragmentTitleAdapter
import io.reactivex.subjects.PublishSubject
import app.intent.HomeIntent
import app.ui.BaseFragment
import app.ui.binding.PagedTabsBinding
import refresh.Refreshable
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

abstract class BaseManagementFragment<VM : BaseViewModel>(clazz: KClass<VM>) : BaseFragment<VM>(clazz, R.layout.fragment_generic_management), Refreshable {
    companion object {
        const val DEFAULT_OFFSCREEN_LIMIT = 2
    }

    lateinit var binding: PagedTabsBinding
        private set
    lateinit var pageAdapter: FragmentTitleAdapter
    private val pageIndexSubject: PublishSubject<Int> = PublishSubject.create()

    override val screenName: String get() = "ManagementFragment"

    /**
     * Always consumes back and finishes the activity. When the activity is the task root, it first
     * starts the home screen, so the task is not left empty.
     */
    override fun shouldInterceptBack(): Boolean {
        val activity = requireActivity()
        if (activity.isTaskRoot) {
            val intent = HomeIntent(activity, true)
            activity.startActivity(intent)
        }
        activity.finish()
        return true
    }

    /**
     * Applied to the pager after the adapter is set; subclasses may override the default of 2.
     */
    protected open fun getOffscreenPageLimit(): Int = DEFAULT_OFFSCREEN_LIMIT

    abstract fun createPageAdapter(): FragmentTitleAdapter

    abstract fun getLayoutId(): Int

    abstract fun onStubInflated(view: View, pager: ViewPager)

    /**
     * Visits every adapter page and refreshes only those that are Refreshable. A null page, or one
     * of another type, is skipped by the safe cast.
     */
    override fun refresh() {
        val c = pageAdapter.count
        for (i in 0 until c) {
            val f = pageAdapter.getFragment(i) as? Refreshable
            f?.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PagedTabsBinding.bind(view)
        // Assigned before the super call, so code running inside it can already read binding.
        this.binding = binding
        super.onViewCreated(view, savedInstanceState)

        // The stub must be inflated with the subclass layout before the adapter is created and
        // onStubInflated receives the result.
        val inflated = binding.stubView.apply {
            layoutResource = getLayoutId()
        }.inflate()

        pageAdapter = createPageAdapter()
        binding.viewPager.apply {
            adapter = pageAdapter
            offscreenPageLimit = getOffscreenPageLimit()
        }

        onStubInflated(inflated, binding.viewPager)
        // Each selected position is pushed into the subject. Selections less than 300 ms apart
        // reach the subscriber only as the last one.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pageIndexSubject.onNext(position)
            }
        })

        disposables.add(pageIndexSubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

            })
    }
}
