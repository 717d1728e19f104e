/*
 * Flattens paginated business profiles into list rows, each tagged with a section type for
 * display. Each profile gives an optional header row for the title, then one row per outlet.
 */
package app.merchant

import app.merchant.model.BusinessData
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.Item
import app.merchant.model.Outlet
import app.merchant.model.PaginatedResponse
import app.merchant.model.PaymentCategories

internal class HeaderItemsMapper(
    private val title: String
) : (PaginatedResponse<BusinessProfileResponse>) -> List<Item<BusinessData>> {
    override fun invoke(response: PaginatedResponse<BusinessProfileResponse>): List<Item<BusinessData>> {
        val item = mutableListOf<Item<BusinessData>>()
        response.items.orEmpty().forEach {
            val merchant = it.toSummary()
            val outlets = merchant.outlets
            // a non-empty title gets its own header row
            if(title.isNotEmpty()) {
                // The header row needs an Outlet, so it gets a placeholder with id "-1" and the
                // title as its name.
                val business = Outlet("-1", title, 0.0, "", "",
                    PaymentCategories(arrayListOf(), emptyList(), emptyList()),
                    null, null, "", null, null, null)
                val header = BusinessData(merchant, business, BusinessData.SectionType.HEADER)

                val it = Item(header)
                item.add(it)
            }

            // For example, with an empty title, three outlets give HEADER, BODY, FOOTER, and one
            // outlet gives ONE_ITEM. With a title, two outlets give a header row, then BODY, then
            // FOOTER.
            outlets?.forEachIndexed { index, business ->
                val type = if (outlets.size == 1 && title.isEmpty())
                    BusinessData.SectionType.ONE_ITEM
                else if (index == 0 && title.isEmpty())
                    BusinessData.SectionType.HEADER
                else if (index == outlets.size - 1)
                    BusinessData.SectionType.FOOTER
                else
                    BusinessData.SectionType.BODY
                val child = BusinessData(merchant, business, type)
                val it = Item(child)
                item.add(it)
            }
            // Each row already holds its own outlet. The summary these rows share is left with
            // outlets set to null.
            merchant.outlets = null
        }
        return item
    }
}
