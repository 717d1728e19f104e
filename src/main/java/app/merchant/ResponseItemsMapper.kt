/*
 * Wraps fetched account items in list Items. When exactly one item exists and it is the default,
 * the result is pk.g_2 built from a new draft and ItemsAfterDraft; otherwise ek.p_2.c wraps the
 * list.
 */
package app.merchant

import app.merchant.model.AccountItem
import app.merchant.model.Item
import app.merchant.model.ItemsResponse

internal class ResponseItemsMapper(
    private val repository: ProfileRepositoryImpl,
    private val refresh: Boolean,
) : (ItemsResponse<AccountItem>) -> ek.p_2<MutableList<Item<AccountItem>>> {
    override fun invoke(response: ItemsResponse<AccountItem>): ek.p_2<MutableList<Item<AccountItem>>> {
        val list = response.items.map {
            // Only on refresh is the default item preselected. Otherwise every Item keeps its own
            // default selection.
            if (refresh) Item(it).apply { selected = it.isDefault }
            else Item(it)
        }.toMutableList()
        // a single default item needs a draft before it is returned
        return if (list.size == 1 && list[0].data.isDefault) {
            pk.g_2(repository.createDraft(), ItemsAfterDraft(list))
        } else {
            ek.p_2.c(list)
        }
    }
}
