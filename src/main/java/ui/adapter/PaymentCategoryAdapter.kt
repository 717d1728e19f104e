/*
 * Shows payment categories as selectable rows in a sectioned list, each with a checkbox labelled
 * by the category and a view of its payment methods. ItemMapper wraps categories into Item rows,
 * which addItems appends. Binding reads each row's label, selected flag and methods and routes row
 * taps through a ClickDispatcher to the position callback. The secondary constructor adapts a
 * plain lambda into that callback.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.WeekDayFormatter
import app.feedback.ClickDispatcher
import app.merchant.model.Item
import app.merchant.model.PaymentCategory
import app.network2.ApiRequest
import app.ui.binding.PaymentMethodItemBinding
import app.ui.listener.BaseViewHolder
import app.ui.listener.SectionedListAdapter
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.DefaultCheckBox
import com.daltabex.payway.ui.widget.PaymentMethodView
import listeners.PositionCallback
import views.ViewFinder

class PaymentCategoryAdapter(
    private val clickListener: PositionCallback<Item<PaymentCategory>>
) : SectionedListAdapter<PaymentCategory>(ArrayList()) {

    /**
     * For callers that take the tapped category and its position.
     */
    constructor(onClick: (PaymentCategory, Int) -> Unit) : this(object : PositionCallback<Item<PaymentCategory>> {
        override fun accept2(position: Int, v: Item<PaymentCategory>?) {
            // A null row is dropped, so the lambda only ever receives a category together with its
            // position.
            if (v != null) onClick(v.item, position)
        }
    })

    /**
     * Wraps each category in a list row.
     */
    class ItemMapper {
        // The output has one Item per category, in input order.
        fun map(categories: List<PaymentCategory>): List<Item<PaymentCategory>> = categories.map { Item(it) }
    }

    val itemMapper = ItemMapper()

    /**
     * Appends rows after the ones already held.
     */
    fun addItems(list: List<Item<PaymentCategory>>) = appendItems(list)

    val weekDayFormatter = WeekDayFormatter()

    override fun bindDataViewHolder(dataHolder: BaseViewHolder, position: Int) {
        // Holders come from createDataViewHolder, so every data holder here is an ApiRequest
        // carrying the row binding.
        val viewHolder = dataHolder as ApiRequest
        val item = items[position]
        val binding = viewHolder.config
        val paymentCategory = item.item
        binding.checkBox.setText(paymentCategory.label)
        binding.checkBox.setChecked(item.selected)
        // The listener is replaced on each bind so a recycled row dispatches with the item it
        // currently shows.
        binding.rootLayout.setOnClickListener(
            ClickDispatcher(
                3,
                viewHolder,
                item
            )
        )
        binding.paymentMethodView.setPaymentMethods(paymentCategory.paymentMethods)
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_list_item_payment_category, parent, false)
        // id of the child view that is looked up, reported when it is missing
        var missingId = R.id.chkLabel
        val checkBox = ViewFinder.findChildViewById(view, R.id.chkLabel) as DefaultCheckBox?
        if (checkBox != null) {
            // missingId is advanced before each lookup, so the exception names the first child not
            // found; a layout lacking paymentMethodItems reports that id.
            missingId = R.id.paymentMethodItems
            val paymentMethodView =
                ViewFinder.findChildViewById(view, R.id.paymentMethodItems) as PaymentMethodView?
            if (paymentMethodView != null) {
                val binding = PaymentMethodItemBinding(view as ConstraintLayout, checkBox, paymentMethodView)
                return ApiRequest(
                    binding,
                    clickListener
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // A missing child fails here when the holder is created, before any row is bound.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
