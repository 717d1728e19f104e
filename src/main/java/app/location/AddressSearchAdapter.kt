/*
 * Shows Places autocomplete predictions as a list of single-text rows. createItemViewHolder
 * inflates the row layout, checks that its marker image and address text exist, and wraps them in
 * a SingleTextBinding2 inside an AddressViewHolder. onBindViewHolder writes the prediction's full
 * text into that row and attaches a click listener. getItemAt lets callers look up a prediction by
 * position without risking an out-of-range exception.
 */
package app.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding2
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import com.daltabex.payway.R
import com.daltabex.payway.R.id as ResourceIds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.material.textview.MaterialTextView
import listeners.PositionCallback

class AddressSearchAdapter : BaseListAdapter<AutocompletePrediction, RecyclerView.ViewHolder>(arrayListOf()) {

    /**
     * Assigned by the owning fragment; receives the position of a tapped row.
     */
    @JvmField
    var itemClickListener: PositionCallback<String>? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parent2 = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_list_item_search_address, parent, false)
        // Id of the first required view that could not be found
        var missingId = ResourceIds.imageMarker
        val content = parent2.findViewById<AppCompatImageView>(ResourceIds.imageMarker)
        if (content != null) {
            missingId = ResourceIds.textAddress
            val address = parent2.findViewById<MaterialTextView>(ResourceIds.textAddress)
            if (address != null) {
                val binding = SingleTextBinding2(parent2 as ConstraintLayout, address)
                return AddressViewHolder(binding)
            }
        }
        // missingId names the first view that was absent, so the message points at the broken
        // layout id.
        throw NullPointerException("Missing required view with ID: ".plus(parent2.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // get throws for a position outside items; use getItemAt when the position may be stale.
        var item = items.get(position)
        // The cast holds because createItemViewHolder returns only AddressViewHolder instances.
        holder as AddressViewHolder
        // Passing null to getFullText gives the text with no highlight style applied to the
        // matched part.
        holder.binding.textView.text = item.getFullText(null).toString()
        holder.binding.root.setOnClickListener(ItemClickListener(this, item, position, 0))
    }

    /** The prediction at position, or null outside the list. */
    fun getItemAt(position: Int): AutocompletePrediction? = items.getOrNull(position)

    inner class AddressViewHolder(val binding: SingleTextBinding2) :
            BaseViewHolder(binding) {
    }

}
