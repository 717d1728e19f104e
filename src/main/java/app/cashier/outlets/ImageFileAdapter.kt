/*
 * Shows a list of local image file paths as removable thumbnails. Each row loads its path as a
 * File through Picasso, with a placeholder shown meanwhile. A tap on the remove view passes the
 * bound position to onRemove; this adapter does not change the list itself.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardImagesBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import com.daltabex.payway.R
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import app.util.BundleUtils
import payment.ui.ClickableItemViewHolder
import java.io.File

class ImageFileAdapter(list: ArrayList<String>, private val onRemove: (position: Int) -> Unit)
    : BaseListAdapter<String, BaseViewHolder>(list) {

    /**
     * Only view type 0 is built, and any other value throws IllegalArgumentException. A missing
     * btnRemove or image id throws NullPointerException naming that id.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_image_file_upload, parent, false)
                .run {

                    val removeButton = ViewBindings.findChildViewById<ImageView>(this, R.id.btnRemove)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.btnRemove)
                        )

                    val image = ViewBindings.findChildViewById<ImageView>(this, R.id.image)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + resources.getResourceName(R.id.image)
                        )

                    // The inflated root must be a MaterialCardView, or the cast throws.
                    val binding = CardImagesBinding(
                        this as MaterialCardView,
                        removeButton,
                        image
                    )

                    ClickableItemViewHolder(binding)

                }
            else -> throw IllegalArgumentException("Unsupported viewType $viewType.")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // Holders of any other type are left unbound.
        if (holder is ClickableItemViewHolder) {

            val item = items[position]

            // Each item is read as a local file path, and the request is configured through
            // BundleUtils before loading.
            Picasso.get().load(File(item)).apply {
                placeholder(R.drawable.ic_placeholder_2)
                BundleUtils.configure(this)
            }.into(holder.binding.rightImage, null)

            holder.binding.leftImage.setOnClickListener { onRemove.invoke(position) }

        }

    }

}
