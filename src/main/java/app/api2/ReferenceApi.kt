package app.api2

import app.merchant.model.BranchLocatorsResponse
import app.merchant.model.ZoneValidationResponse

/**
 * The page is passed as a String, not as a number.
 */
interface ReferenceApi {
    fun loadReference(page: String?): ek.p_2<ZoneValidationResponse?>?
    fun observeReferences(): ek.p_2<BranchLocatorsResponse?>?
}
