/*
 * Builds on FooterListAdapter, which adds the footer row. This class creates and binds only the
 * data rows, inflating the mini-app row layout and loading each logo with Picasso. Clicks look up
 * the row's current position when the tap happens.
 */
package app.miniapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.SimpleViewBinding
import app.merchant.model.MiniApp
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import app.util.applyDefaults
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import listeners.PositionCallback

/**
 * The mini-app services list: one row per mini app (logo, name, description) and a loading footer
 * while the next page loads. A tapped row is handed to [callback] with its position.
 */
class MiniAppServicesAdapter(
    private val callback: PositionCallback<Any?>,
) : FooterListAdapter<MiniApp, MiniAppServicesAdapter.MiniAppViewHolder>(arrayListOf()) {

    /** True while no mini app is loaded (the footer does not count). */
    fun isEmpty2(): Boolean = items.isEmpty()

    /**
     * The footer view comes from the base class's createFooter.
     */
    override fun createFooterViewHolder(parent: ViewGroup): FooterListAdapter.FooterViewHolder = createFooter(parent)

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): MiniAppViewHolder =
        MiniAppViewHolder(
            SimpleViewBinding(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_list_item_mini_app_service, parent, false)
            )
        )

    /**
     * Fills a row from items at position. A null description shows as empty text, and a null or
     * blank logo shows the placeholder without starting a Picasso request.
     */
    override fun bindDataViewHolder(holder: MiniAppViewHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.name
        holder.descriptionText.text = item.description.orEmpty()
        if (item.logo.isNullOrBlank()) {
            holder.logoImage.setImageResource(R.drawable.ic_merchant_placeholder)
        } else {
            // The placeholder shows while the logo loads and again if the load fails.
            Picasso.get().load(item.logo)
                .placeholder(R.drawable.ic_merchant_placeholder)
                .error(R.drawable.ic_merchant_placeholder)
                .applyDefaults()
                .into(holder.logoImage)
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than bind time, so a row that later
            // inserts or removals have moved reports where it is now. NO_POSITION (-1), or an
            // index past the end of items, is dropped without calling the callback.
            val current = holder.adapterPosition
            if (current in items.indices) callback.accept2(current, items[current])
        }
    }

    /**
     * Looks up the three row views once per holder, so binding does no view searches.
     */
    class MiniAppViewHolder(binding: SimpleViewBinding) : BaseViewHolder(binding) {
        val logoImage: ImageView = binding.rootView.findViewById(R.id.imgLogo)
        val nameText: TextView = binding.rootView.findViewById(R.id.txtName)
        val descriptionText: TextView = binding.rootView.findViewById(R.id.txtDescription)
    }
}
