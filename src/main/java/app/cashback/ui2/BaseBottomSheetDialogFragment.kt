/*
 * Base for bottom sheets that show a titled list: it builds an expandable sheet dialog, binds the
 * shared title-and-list layout, and lets subclasses supply the adapter, decorations, a scroll
 * listener and a LiveData of list states. bindContent wires up the list and then starts observing.
 * Most observed states go to an overridable hook whose base version hides the adapter's footer,
 * while TransactionListInitialized shows it. showDialog measures the content against the screen
 * height to pick the opening state before showing. An ARG_INVISIBLE_ON_DISMISSED argument decides
 * whether back, cancel and dismiss only hide the sheet or let it close normally.
 */
package app.cashback.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.R
import bottomsheet.ExpandableBottomSheetDialog
import com.daltabex.payway.core.util.exception.WrappedException
import app.ui.binding.ListWithTitleBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.FooterListAdapter
import app.dialog.BaseBottomSheetDialogFragment as BaseBottomSheetFragment
import app.ui3.ListState
import app.ui2.getDimenPixels
import app.ui2.getScreenWidth
import app.ui2.setVerticalMargins
import listeners.EndlessScrollListener

abstract class BaseBottomSheetDialogFragment : BaseBottomSheetFragment() {
    lateinit var binding: ListWithTitleBinding
    lateinit var listAdapter: BaseListAdapter<*, *>

    /**
     * Keeps the dialog's behavior in the inherited behavior field. Every dialog made here is an
     * ExpandableBottomSheetDialog, which the casts further down rely on.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ExpandableBottomSheetDialog(requireContext(), theme)
        behavior = dialog.behavior
        return dialog
    }

    /**
     * With the hide flag set, back only hides the sheet, so the fragment stays alive and can be
     * shown again.
     */
    override fun onBackPressed() {
        if (shouldHideOnDismiss()) {
            hideSheet()
        } else {
            super.onBackPressed()
        }
    }

    @LayoutRes
    final override fun getLayoutId() = R.layout.dialog_title_list

    @CallSuper
    override fun bindContent(view: View, bundle: Bundle?) {
        binding = ListWithTitleBinding.bind(view)
        setExpandedState(true)
        if (getHeaderResId() != 0) {
            // A non-zero header resource is read as a dimen and applied as the title's top margin.
            binding.titleText.setVerticalMargins(topMargin = requireContext().getDimenPixels(getHeaderResId()))
        }
        listAdapter = createAdapter()
        binding.itemList.adapter = listAdapter
        if (getContentPadding() != 0) {
            // With clipToPadding off, rows draw inside the extra bottom padding while scrolling,
            // so the padding shows only as space after the last row.
            binding.itemList.clipToPadding = false
            binding.itemList.setPadding(binding.itemList.paddingLeft, binding.itemList.paddingTop,
                binding.itemList.paddingRight, requireContext().resources.getDimensionPixelSize(getContentPadding()))
        }
        createItemDecoration()?.let { binding.itemList.addItemDecoration(it) }
        // Whatever this returns is registered as a scroll listener on the list.
        createItemTouchCallback()?.let { endlessScrollListener ->
            binding.itemList.addOnScrollListener(endlessScrollListener)
        }

        // Must run after listAdapter is assigned, because the state hooks read the lateinit
        // adapter and would throw if it were still unset.
        observeData()
    }

    abstract fun createAdapter(): BaseListAdapter<*, *>

    /** Sets the state the sheet opens in. */
    fun setExpandedState(expanded: Boolean) {
        (dialog as? ExpandableBottomSheetDialog)?.expanded = expanded
    }

    open fun getHeaderResId(): Int = 0

    /** The sheet's action button (actionButton). */
    fun getButton() = actionButton

    /** A dimen resource for the padding below the list's last row; 0 for none. */
    open fun getContentPadding(): Int = 0

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun createItemTouchCallback(): EndlessScrollListener? = null

    open fun getDataSource(): LiveData<ListState>? = null

    /**
     * Valid only after bindContent has assigned listAdapter.
     */
    fun isAdapterEmpty(): Boolean = listAdapter.isEmpty()

    fun shouldHideOnDismiss(): Boolean {
        // Returns false when there are no arguments or the flag was never stored.
        return arguments?.getBoolean("ARG_INVISIBLE_ON_DISMISSED", false) ?: false
    }

    @CallSuper
    open fun showLoading() {
        notifyAdapterStopped()
    }

    /** Loading is over; the list footer stops, as after any other state. */
    @CallSuper
    open fun hideLoading() {
        notifyAdapterStopped()
    }

    @CallSuper
    open fun onError(e: WrappedException) {
        notifyAdapterStopped()
    }

    @CallSuper
    open fun onEmptyState() {
        notifyAdapterStopped()
    }

    @CallSuper
    open fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()
    }

    @CallSuper
    open fun onItemsLoaded(items: Any) {
        notifyAdapterStopped()
    }

    @CallSuper
    open fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
    }

    open fun observeData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. States not
        // matched below are ignored.
        getDataSource()?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ListState.TransactionListLoading -> {
                    onEmptyState()
                }
                is ListState.TransactionListInitialized -> {
                    (listAdapter as? FooterListAdapter<*, *>)?.showFooter()
                }
                is ListState.Error -> {
                    onError(state.e)
                }
                is ListState.NoConnection -> {
                    onStateUpdate(state)
                }
                is ListState.Empty -> {
                    showLoading()
                }
                is ListState.Results -> {
                    onSuccessState(state)
                }
                is ListState.Result -> {
                    onItemsLoaded(state.item)
                }
                else -> {}
            }
        }
    }

    /**
     * Has no effect when the adapter is not a FooterListAdapter.
     */
    fun notifyAdapterStopped() {
        (listAdapter as? FooterListAdapter<*, *>)?.hideFooter()
    }

    /**
     * Hides instead of dismissing. showable is cleared here and set again in decideSheetState just
     * before show.
     */
    fun hideSheet() {
        hideProgressBar()
        (dialog as? ExpandableBottomSheetDialog)?.apply {
            showable = false
            hide()
        }
    }

    final override fun showDialog() {
        // On API 30 and later the height comes from the current window metrics, and on older
        // versions from the display metrics. Both paths feed decideSheetState.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val screenHeight = requireActivity().windowManager.currentWindowMetrics.bounds.height()
            decideSheetState(screenHeight)
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            decideSheetState(screenHeight)
        }
    }

    private fun decideSheetState(screenHeightPx: Int) {
        //  check current height of bottom sheet
        val wantedHeight = parentBinding
        // Measuring at the exact screen width with unconstrained height makes measuredHeight the
        // height the content wants.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(requireActivity().getScreenWidth(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        wantedHeight.root.measure(widthSpec, heightSpec)
        val calculatedHeight = wantedHeight.root.measuredHeight

        // For example, 800px of content on a 2000px screen gives 0.4, so expandsOnStart is true
        // and the sheet opens with expanded false. With 1200px the ratio is 0.6 and the sheet
        // opens expanded. A zero height also opens expanded.
        val heightPercents = calculatedHeight.toFloat() / screenHeightPx.toFloat()

        var expandsOnStart = false
        if (heightPercents > 0 && heightPercents <= 0.5f) { // half percentage
            expandsOnStart = true
        }

        // change state of bottom sheet and show it
        (dialog as ExpandableBottomSheetDialog).expanded = !expandsOnStart
        // Asks the list to lay out again after the expanded state changes.
        binding.itemList.requestLayout()

        (dialog as? ExpandableBottomSheetDialog)?.apply {
            showable = true
            show()
        }
    }

    fun closeSheet() {
        // Clears the hide flag first, so the following onBackPressed takes the super path instead
        // of only hiding.
        dismissWithFlag(false)
        onBackPressed()
    }

    open fun dismissWithFlag(flag: Boolean) {
        // Stores the flag under the key that shouldHideOnDismiss reads.
        setArgs {
            putBoolean("ARG_INVISIBLE_ON_DISMISSED", flag)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // When the flag is set, cancelling only hides the sheet; super is not called here.
        if (shouldHideOnDismiss()) {
            hideSheet()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (shouldHideOnDismiss()) {
            hideSheet()
        } else {
            // Without the flag, the dismissal goes through the base class as usual.
            super.onDismiss(dialog)
        }
    }
}
