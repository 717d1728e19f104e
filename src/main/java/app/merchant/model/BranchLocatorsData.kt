package app.merchant.model

import ki.b_2

/**
 * Province elements are untyped, so callers must check their type themselves.
 */
data class BranchLocatorsData(
  @b_2("branches") var branches: List<Branch>,
  @b_2("provinces") var provinces: List<Any>,
)
