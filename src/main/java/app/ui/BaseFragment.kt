/*
 * Shared base for fragments backed by a view model. It obtains the view model lazily, then sets up
 * the toolbar and a back-press callback once the view exists. It can also keep an anchor view
 * scrolled into sight when the layout changes. Subscriptions in disposables end in onDestroy,
 * where the back callback is removed too. addToContainer pushes another such fragment onto the
 * host container's back stack.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.activity.OnBackPressedCallback
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentTransaction
import app.events2.EventHub
import app.preferences.ContentView
import app.ui3.ViewUtils
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.core.util.task.PendingTaskManager
import app.notifications.host.FragmentHostActivity as FragmentContainerActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import kotlin.reflect.KClass

abstract class BaseFragment<V : BaseViewModel>(viewModelClass: KClass<V>, layoutId: Int)
    : Fragment(layoutId), FragmentOnAttachListener {

    /**
     * Resolved on first access with saved-state support, so it must not be read before the
     * fragment is attached.
     */
    open val viewModel: V by lazy { getStateViewModel(clazz = viewModelClass) }

    val appRepository by inject<EventHub>()

    val pendingTasks: PendingTaskManager by lazy { PendingTaskManager(lifecycle) }

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    val session by inject<ContentView>()

    /**
     * Scrolls when the anchor's edge, offset by the scroll view's position, reaches the view's new
     * right or bottom edge. For example, an anchor bottom of 900 plus a y of 100 gives 1000, which
     * scrolls whenever the new bottom is 1000 or less.
     */
    private val layoutListener = OnLayoutChangeListener { _, _, _, right, bottom, _, _, _, _ ->
        scrollTarget?.let { (nsv, anchor) ->
            val anchorRight = (anchor.right + nsv.x).toInt()
            val anchorBottom = (anchor.bottom + nsv.y).toInt()
            when {
                anchorRight >= right || anchorBottom >= bottom -> nsv.smoothScrollTo(
                    anchorRight,
                    anchorBottom
                )
            }
        }
    }

    open val screenName: String get() = javaClass.simpleName

    open val scrollTarget: Pair<NestedScrollView, View>? get() = null

    val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    @MenuRes
    open fun getMenuRes(): Int = -1

    /**
     * Sees back presses while this fragment's view exists. When they are not intercepted, it
     * disables itself, re-dispatches the press so the next handler runs, then re-enables, so it is
     * not called again in a loop.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!shouldInterceptBack()) {
                    isEnabled = false
                    hideKeyboard()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }

    fun hideKeyboard() {
        view?.let { ViewUtils.hideKeyboard(requireActivity(), it) }
    }

    open fun shouldInterceptBack() = false

    /**
     * Pops only when the back stack has entries and this fragment is the last one the manager
     * holds; returns whether it popped.
     */
    fun popSelfIfTop(): Boolean {
        val isTop = parentFragmentManager.backStackEntryCount.let {
            it > 0 && parentFragmentManager.fragments.last() ==
                    this
        }
        if (isTop) {
            hideKeyboard()
            parentFragmentManager.popBackStack()
        }
        return isTop
    }

    fun setToolbarTitle(@StringRes title: Int) {
        toolbar?.setTitle(title)
    }

    open fun setupToolbar() {
        toolbar?.apply {
            title = requireActivity().title
            navigationContentDescription = ""
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            // A value of -1 from getMenuRes means no menu is inflated.
            if (getMenuRes() != -1) inflateMenu(getMenuRes())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(this)
    }

    override fun onDestroy() {
        disposables.dispose()
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.removeOnLayoutChangeListener(layoutListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // The layout listener is attached only when a subclass supplies a scroll target;
        // onDestroyView removes it.
        scrollTarget?.run {
            this@BaseFragment.view?.addOnLayoutChangeListener(layoutListener)
        }
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) = Unit

    /**
     * Works only inside the fragment container activity: it adds the fragment on top and uses its
     * screen name as both the fragment tag and the back-stack name. In any other activity nothing
     * happens.
     */
    fun addToContainer(fragment: BaseFragment<*>) {
        if (requireActivity() is FragmentContainerActivity) {
            val activity = requireActivity() as FragmentContainerActivity
            val tag = fragment.screenName
            activity.supportFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                add(R.id.fragmentContainer, fragment, tag)
                addToBackStack(tag)
                commit()
            }
        }
    }

}
