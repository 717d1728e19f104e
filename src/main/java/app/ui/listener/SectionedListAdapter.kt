/*
 * Footer adapter over Item<T> rows. Its item count also adds one position for each entry in
 * sections, and the footer comes from the shared createFooter.
 */
package app.ui.listener

import android.view.ViewGroup
import app.merchant.model.Item

abstract class SectionedListAdapter<T>(list: ArrayList<Item<T>>) :
    FooterListAdapter<Item<T>, BaseViewHolder>(list) {

    val sections = LinkedHashMap<Any, Any>()

    final override fun getItemCount(): Int {
        return super.getItemCount() + sections.size
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder {
        return createFooter(parent)
    }

}
