/*
 * Lists payment methods as rows that show the method name and a check icon matching each item's
 * isItemSelected flag. Rows are created only as ItemHolder, and onBindViewHolder relies on that
 * when it casts. Each bind attaches a fresh ActionClickListener that holds the item, this adapter,
 * the position and the holder.
 */
package app.transaction.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cashback.ui3.ItemCallback
import app.merchant.model.PaymentMethod
import app.ui.binding.OptionItemBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import com.daltabex.payway.R
import listeners.PositionCallback
import payment.ui.ActionClickListener
import java.util.ArrayList

class ItemAdapter(
    list: ArrayList<PaymentMethod>,
    listener: ItemCallback
) : BaseListAdapter<PaymentMethod, RecyclerView.ViewHolder>(list) {
    /**
     * Exposed as a Java field typed as a PositionCallback of PaymentMethod; the ItemCallback
     * passed to the constructor is stored here as given.
     */
    @JvmField
    val listener: PositionCallback<PaymentMethod> = listener

    class ItemHolder(
        @JvmField
        val binding: OptionItemBinding
    ) : BaseViewHolder(binding = binding) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        // Runs once per created holder, so recycled rows do not fade in again when they are
        // rebound.
        binding.endIcon.fadeIn()

        return ItemHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemHolder
        val item = items[position]

        val binding = holder.binding
        binding.run {
            endIcon.setImageResource(
                if (item.isItemSelected) {
                    R.drawable.ic_checked
                } else {
                    R.drawable.ic_empty_check_box
                }
            )

            contentText.text = item.methodName

            // Rebuilt on every bind so that the captured position and item match the row currently
            // shown.
            root.setOnClickListener(
                ActionClickListener(
                    item,
                    this@ItemAdapter,
                    position,
                    holder,
                    1
                )
            )
        }
    }
}
