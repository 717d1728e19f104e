package app.merchant.model

import ki.b_2

/**
 * The payload and its status are both non-null, mutable properties.
 */
data class BranchLocatorsResponse(
    @b_2("data")
    var branchLocators: BranchLocatorsData,
    @b_2("status")
    var status: ApiStatus
)
