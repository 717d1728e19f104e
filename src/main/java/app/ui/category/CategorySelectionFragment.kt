/*
 * A bottom-sheet picker for a business category. It is built hidden and shown only after a
 * category list is bound. Categories come from the arguments or, when none were passed, from a
 * request whose loading, result and error actions post ListState values into
 * PaymentViewModel.result, which getDataSource exposes. After binding, the row whose id matches
 * the elected category gets the adapter's check icon. Load outcomes go to the optional
 * CategoryListener. A failure while the list is still empty closes the sheet, and a failure after
 * items are shown only raises a toast.
 */
package app.ui.category

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.merchant.model.BusinessCategory
import app.network.ApiResultHandler
import app.ui.click.ItemClickDispatcher
import app.ui.listener.BaseListAdapter
import app.ui.state.LoadingListener
import app.ui2.showFragmentToast
import app.ui3.ListState
import bottomsheet.ExpandableBottomSheetDialog
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import org.koin.android.ext.android.get

class CategorySelectionFragment : BaseBottomSheetDialogFragment() {

    /**
     * The view model is resolved from Koin on first use.
     */
    private val viewModel: PaymentViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PaymentViewModel>()
    }

    override fun getHeaderResId(): Int =
        R.dimen.space_16dp

    lateinit var adapter: CategoryAdapter

    var categoryListener: CategoryListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet starts hidden.
        val bottomSheetDialog = dialog as ExpandableBottomSheetDialog
        // The sheet stays hidden until showDialog runs after items are bound.
        bottomSheetDialog.showable = false
        bottomSheetDialog.hide()
        return dialog
    }

    override fun createAdapter(): BaseListAdapter<*, *> = adapter
    override fun getDataSource(): LiveData<ListState> = viewModel.result
    override fun showLoading() {
        notifyAdapterStopped()
        onBackPressed()
    }

    /**
     * With no items shown, the error goes to the listener and the sheet closes; with items already
     * shown, only a toast appears.
     */
    override fun onError(error: WrappedException) {
        notifyAdapterStopped()
        categoryListener?.onLoadFinished()
        if (isAdapterEmpty()) {
            categoryListener?.onLoadFailed(error)
            dismissWithFlag(false)
            onBackPressed()
        } else {
            val label = getString(R.string.something_went_wrong)
            showFragmentToast(
                this@CategorySelectionFragment, label
            )
        }
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
        categoryListener?.onLoadEmpty()
    }

    /**
     * Lost connection follows the same split as onError, with a different toast text.
     */
    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()
        categoryListener?.onLoadFinished()
        if (isAdapterEmpty()) {
            categoryListener?.onLoadFailed(state.e)
            dismissWithFlag(false)
            onBackPressed()
        } else {
            val label = getString(R.string.no_connection)
            showFragmentToast(
                this@CategorySelectionFragment, label
            )
        }
    }

    override fun onItemsLoaded(items: Any) {
        notifyAdapterStopped()
        categoryListener?.onLoadFinished()
        @Suppress("UNCHECKED_CAST")
        val filteredCategories = items as MutableList<BusinessCategory>
        adapter.appendItems(filteredCategories)
        // The highlight is set before the dialog is shown, so the check icon is already in place
        // when the sheet appears.
        highlightElectedCategory()
        showDialog()
    }

    private fun getElectedCategory(): BusinessCategory? {
        return requireArguments().getParcelable("ELECTED_BUSINESS_CATEGORY")
    }

    /**
     * Selects the first row whose id equals the elected category's id and refreshes every row. If
     * no row matches, the selection stays as it was.
     */
    fun highlightElectedCategory() {
        val categories = adapter.items
        val totalCategories = categories.size
        for (index in 0 until totalCategories) {
            if (categories[index].id == getElectedCategory()?.id) {
                if (adapter.items.isNotEmpty()) {
                    adapter.selectedPosition = index
                    adapter.notifyDataSetChanged()
                }
                break
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener keeps the host from being called after the fragment is destroyed.
        categoryListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be assigned before createAdapter returns it, because reading the
        // lateinit field earlier throws.
        adapter = CategoryAdapter(ItemClickDispatcher(20, this))
        super.onViewCreated(view, savedInstanceState)
        dismissWithFlag(true)
        val label = getString(R.string.label_business_category)
        binding.titleText.text = label

        val categories = requireArguments().getParcelableArrayList<BusinessCategory>(
            "BUSINESS_CATEGORIES"
        )
        // With no categories passed in, the profile is observed through the view model's
        // repository, and each outcome is posted to viewModel.result.
        if (categories == null || categories.isEmpty()) {
            val value = viewModel
            ApiResultHandler.handle(
                value.repository.observeProfile(),
                CategoriesLoadingAction(value),
                NoOpAction,
                CategoriesResultAction(value),
                ExceptionResultHandler(value),
                value.disposables
            )
        } else {
            // Categories passed in are shown at once, with no request.
            adapter.appendItems(categories)
            highlightElectedCategory()
            showDialog()
        }
    }

    /**
     * Implemented by the host to hear about a tapped category, in addition to the loading
     * callbacks it inherits.
     */
    interface CategoryListener : LoadingListener {
        fun onCategoryClick(adapter: CategoryAdapter, category: BusinessCategory, position: Int)
    }
}
