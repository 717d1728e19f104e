/*
 * Gson model pairing a list of branches with an untyped list of provinces.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class BranchLocatorsData(
  @SerializedName("branches") var branches: List<Branch>,
  @SerializedName("provinces") var provinces: List<Any>,
)
