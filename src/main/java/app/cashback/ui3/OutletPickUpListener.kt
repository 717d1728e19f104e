/*
 * Handles branch picking for the QR request fragment. Choosing a branch shows the pick-up option
 * with the plan's delivery estimate and stores the branch. It puts the branch's name in the footer
 * input, closes both maps and refreshes the submit state.
 */
package app.cashback.ui3

import androidx.fragment.app.Fragment
import app.location.BranchSelectListener
import app.location.MapBranchesFragment
import app.merchant.model.Branch
import app.payway.model.ReceivingQrOption
import com.daltabex.payway.R

class OutletPickUpListener(val owner: RequestAbaQrFragment) : BranchSelectListener {

    override fun onFragmentAttached(fragment: Fragment) {
        owner.dismissBranchesMap()
    }

    override fun onBranchSelected(mapFragment: MapBranchesFragment, branch: Branch) {
        // Without a plan the estimate is shown as 0; a branch without a name leaves the footer
        // input empty.
        val ownerOption = ReceivingQrOption(
            key = ReceivingQrOption.DeliveryType.PICK_UP,
            title = owner.getString(R.string.text_branch_pick_up),
            desc = owner.getString(
                R.string.desc_branch_pick_up,
                (owner.viewModel2.preference.getPlan()?.deliveryEstimation ?: 0).toString()
            )
        )
        owner.showPickUpOption(ownerOption)
        owner.selectedBranch = branch
        owner.binding.footerSection.inputEdit.setText(branch.name.orEmpty())
        owner.dismissMapFragment()
        owner.dismissBranchesMap()
        owner.updateSubmitState()
    }
}
