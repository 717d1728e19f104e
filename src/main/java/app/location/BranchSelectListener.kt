/*
 * Callback contract through which the branch map reports the branch that was picked to its host.
 */
package app.location

import app.merchant.model.Branch

interface BranchSelectListener : FragmentCallback {
    fun onBranchSelected(fragment: MapBranchesFragment, branch: Branch)
}
