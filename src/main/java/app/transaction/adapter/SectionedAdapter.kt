package app.transaction.adapter

import org.zakariya.stickyheaders.SectioningAdapter
import java.util.ArrayList

/**
 * Sticky-header adapter over sections. data keeps every loaded row in load order; sections groups
 * them for display and gives the section count.
 */
abstract class SectionedAdapter<MODEL>(val sections: ArrayList<Section<MODEL>>) : SectioningAdapter() {
    val data: ArrayList<MODEL> = arrayListOf()

    /**
     * header is the text shown above the section (empty for the search and footer sections);
     * type is the row type the section was created for.
     */
    class Section<T>(
        var header: String = "",
        val type: Int = 0
    ) {
        val items: MutableList<T> = arrayListOf()
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }
}
