/*
 * Converts each entry's merchant to a summary and stores the list with setItems, then returns that
 * same list. Null items give an empty list, which is stored too.
 */
package app.merchant

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.ItemsResponse
import app.merchant.model.MerchantEntry

internal class TransactionListExtractor(
    private val repository: MerchantRemoteRepository
) : (ItemsResponse<MerchantEntry>) -> List<BusinessProfileResponse.BusinessProfileSummary> {
    override fun invoke(it: ItemsResponse<MerchantEntry>): List<BusinessProfileResponse.BusinessProfileSummary> {
        val list = it.items.orEmpty().map { it.merchant.toSummary() }.toMutableList()
        repository.preference.setItems(list)
        return list
    }
}
