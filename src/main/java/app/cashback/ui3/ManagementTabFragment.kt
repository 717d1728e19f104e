/*
 * Base for management tabs that share the fragment_management_tab layout, with subclasses
 * supplying reload(). onViewCreated binds the layout and wires the empty-state controller,
 * pull-to-refresh and the app bar offset listener. binding and errorViewController are lateinit
 * and must not be used before onViewCreated has run. HeightSyncLayoutListener sets layoutReady
 * once the dummy app bar view has been sized.
 */
package app.cashback.ui3

import android.os.Bundle
import android.view.View
import app.ui2.setVisible
import app.emptystate.EmptyStateController
import decoration.RepeatingBitmapDecoration
import app.ui.reload.Reloadable
import app.ui.shimmer.startShimmerAnimation
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import app.ui.binding.TransactionHistoryBinding
import app.ui.BaseFragment
import kotlin.reflect.KClass

abstract class ManagementTabFragment<VM : BaseViewModel>(
    viewModelClass: KClass<VM>
) : BaseFragment<VM>(viewModelClass, R.layout.fragment_management_tab), Reloadable {

    lateinit var errorViewController: EmptyStateController

    lateinit var binding: TransactionHistoryBinding

    /**
     * Starts false, and only an external layout listener sets it to true.
     */
    @JvmField
    var layoutReady: Boolean = false

    abstract override fun reload()

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding = TransactionHistoryBinding.bind(v)
        binding.placeholder.setDecorator(RepeatingBitmapDecoration())
        // The first callback hides the list and dummy app bar view and shows the shimmer. The
        // second calls the subclass's reload().
        errorViewController = EmptyStateController(
            binding.errorViewContainer,
            disposables,
            {
                binding.content.recyclerView.setVisible(false)
                binding.dummyChildTabAppBarView.setVisible(false)
                showShimmer()
            },
            {
                reload()
            }
        )
        binding.refreshLayout.setOnRefreshListener(ItemCallback(1, this))
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    /**
     * Only shows the shimmer and never hides it, so the caller must hide it.
     */
    fun showShimmer() {
        binding.shimmer.startShimmerAnimation()
        binding.shimmerContainer.setVisible(true)
    }
}
