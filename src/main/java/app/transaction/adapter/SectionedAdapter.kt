package app.transaction.adapter

import org.zakariya.stickyheaders.SectioningAdapter
import java.util.ArrayList

abstract class SectionedAdapter<MODEL>(data: ArrayList<MODEL>) : SectioningAdapter() {
    protected val data: List<MODEL> = data

    class Section<T>(
        var header: String = "",
        val items: MutableList<T> = arrayListOf()
    )

    /**
     * The section count comes from this list, not from data, so subclasses must fill sections for
     * anything to show.
     */
    protected val sections = arrayListOf<Section<MODEL>>()

    override fun getNumberOfSections(): Int {
        return sections.size
    }
}
