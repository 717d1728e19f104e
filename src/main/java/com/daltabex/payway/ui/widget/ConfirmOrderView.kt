/*
 * Shows an order confirmation: a list of string-pair order items plus two location panels, one of
 * which is shown depending on the delivery type in the content. The layout is inflated once, while
 * the binding property initializes; that step looks up every required child and throws if one is
 * missing. The init block then attaches an OrderSummaryAdapter to the list. setContent fills the
 * list and switches the panels, and setDeliveryImage sets the header panel's picture separately.
 * ConfirmOrderRichContent carries that content through a Parcel, with its fields written and read
 * in a fixed order.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cashier.outlets.OrderSummaryAdapter
import app.payway.model.ReceivingQrOption
import app.ui.binding.ImageTextPairBinding
import app.ui.binding.RecyclerListBinding2
import app.ui.binding.ShapeableImageLabelBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import app.util.BundleUtils
import views.ViewFinder

/**
 * The inflated view_confirm_order root is added as a child of this layout, and its views are
 * reached only through binding.
 */
class ConfirmOrderView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    /**
     * Initialized during construction, before the init block below, because property initializers
     * and init blocks run in declaration order.
     */
    private val binding: RecyclerListBinding2 = getViewBinding()
    /**
     * Assigned in init right after binding exists, so setContent can always use it once
     * construction finishes.
     */
    private lateinit var adapter: OrderSummaryAdapter

    init {
        adapter = OrderSummaryAdapter()
        binding.recyclerView.adapter = adapter
    }

    /**
     * A null content leaves the view unchanged. Otherwise the items go to adapter.appendItems on
     * every call. PICK_UP fades the header out and the footer in, DELIVERY and FREE_DELIVERY do
     * the opposite, and any other type leaves both panels as they were.
     */
    fun setContent(content: ConfirmOrderRichContent?) {
        if (content != null) {
            adapter.appendItems(content.orderItems)

            // Despite its name, this local holds orderLocationAddress; in the pickup case it goes
            // to textView1, and in the delivery cases to the header label.
            val orderLocation = content.orderLocationAddress
            when (content.receiveOptionKey) {
                ReceivingQrOption.DeliveryType.PICK_UP -> {
                    binding.headerView.root.hideWithFade(false)
                    val locationBinding = binding.footerView
                    locationBinding.root.fadeIn()

                    locationBinding.run {
                        val imageUrl = content.pickupImage
                        // A null or empty URL sets the hailstone colour directly and skips
                        // Picasso; the same colour serves as placeholder and error image, so a
                        // failed load looks the same as no image.
                        if (imageUrl.isNullOrEmpty()) {
                            image.setImageResource(R.color.hailstone)
                        } else {
                            val request = Picasso.get()
                                    .load(imageUrl)
                                    .placeholder(R.color.hailstone)
                                    .error(R.color.hailstone)
                            // The request is passed to BundleUtils.configureRequest before
                            // into(image) starts the load.
                            BundleUtils.configureRequest(request)
                            request.into(image)
                        }

                        // The location name goes to textView2 and the address to textView1; for
                        // example, orderLocation "Main hall" with address "Gate 3" gives textView2
                        // = Main hall and textView1 = Gate 3.
                        textView2.setText(content.orderLocation)
                        textView1.setText(orderLocation)
                    }
                }
                ReceivingQrOption.DeliveryType.DELIVERY,
                ReceivingQrOption.DeliveryType.FREE_DELIVERY -> {
                    binding.footerView.root.hideWithFade(false)
                    binding.headerView.root.fadeIn()
                    binding.headerView.label.setText(orderLocation)
                }
                else -> {}
            }
        }
    }

    /**
     * Touches only the header image and does not change visibility, so it works before or after
     * setContent.
     */
    fun setDeliveryImage(bitmap: Bitmap) {
        binding.headerView.image.setImageBitmap(bitmap)
    }

    /**
     * Inflates with attachToRoot false and then calls addView, so the layout root becomes a child
     * of this view. A missing child throws NullPointerException naming its resource id, and each
     * as cast throws ClassCastException if the view has another type.
     */
    private fun getViewBinding(): RecyclerListBinding2 {
        val view = LayoutInflater.from(context).inflate(R.layout.view_confirm_order, this, false)
        addView(view)

        val deliveryView = ViewFinder.findChildViewById<View>(view, R.id.incConfirmOrderDelivery)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.incConfirmOrderDelivery))
        val deliveryImage =
                ViewFinder.findChildViewById(deliveryView, R.id.imgConfirmOrderDelivery) as ShapeableImageView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + deliveryView.resources.getResourceName(R.id.imgConfirmOrderDelivery))
        // The pin icon is only required to exist, it is not kept in the binding.
        ViewFinder.findChildViewById(deliveryView, R.id.imgPinLocation) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: "
                        + deliveryView.resources.getResourceName(R.id.imgPinLocation))
        val deliveryAddress =
                ViewFinder.findChildViewById(deliveryView, R.id.txtConfirmOrderDeliveryAddress) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + deliveryView.resources.getResourceName(R.id.txtConfirmOrderDeliveryAddress))
        // The delivery include root must be a ShapeableConstraintLayout or this cast throws.
        val deliveryBinding = ShapeableImageLabelBinding(
                deliveryView as ShapeableConstraintLayout,
                deliveryImage,
                deliveryAddress
        )

        val pickupView = ViewFinder.findChildViewById<View>(view, R.id.incConfirmOrderPickup)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.incConfirmOrderPickup))
        val pickupImage =
                ViewFinder.findChildViewById(pickupView, R.id.imgConfirmOrderPickup) as ShapeableImageView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + pickupView.resources.getResourceName(R.id.imgConfirmOrderPickup))
        val pickupAddress =
                ViewFinder.findChildViewById(pickupView, R.id.txtConfirmOrderPickupAddress) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + pickupView.resources.getResourceName(R.id.txtConfirmOrderPickupAddress))
        val pickupLocation =
                ViewFinder.findChildViewById(pickupView, R.id.txtConfirmOrderPickupLocation) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + pickupView.resources.getResourceName(R.id.txtConfirmOrderPickupLocation))
        // The pickup group passes its two text views in the order address, then location.
        val pickupBinding = ImageTextPairBinding(
                pickupView as ShapeableConstraintLayout,
                pickupImage,
                pickupAddress,
                pickupLocation
        )

        val orderSummary = ViewFinder.findChildViewById(view, R.id.rcvOrderSummary) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.rcvOrderSummary))
        // The argument order here decides what headerView, footerView and recyclerView refer to in
        // setContent.
        return RecyclerListBinding2(view as ConstraintLayout, deliveryBinding, pickupBinding, orderSummary)
    }

    /**
     * The content for setContent: orderItems are string pairs handed to OrderSummaryAdapter, and
     * receiveOptionKey selects the panel.
     */
    data class ConfirmOrderRichContent(
            val orderItems: List<Pair<String, String>>,
            val pickupImage: String?,
            val orderLocation: String?,
            val orderLocationAddress: String?,
            val receiveOptionKey: ReceivingQrOption.DeliveryType
    ) : Parcelable {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is the contract createFromParcel reads back: item count, each Pair
         * through writeSerializable (Kotlin Pair is Serializable), three nullable strings, then
         * the enum name. For example, two items write 2, then two serialized pairs, then the
         * strings.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(orderItems.size)
            orderItems.forEach(out::writeSerializable)
            out.writeString(pickupImage)
            out.writeString(orderLocation)
            out.writeString(orderLocationAddress)
            out.writeString(receiveOptionKey.name)
        }

        companion object CREATOR : Parcelable.Creator<ConfirmOrderRichContent> {

            /**
             * Reads fields in exactly the order writeToParcel wrote them, into an ArrayList
             * presized to the count. The !! throws if the enum name is null, and valueOf throws
             * IllegalArgumentException when the name matches no DeliveryType constant.
             */
            override fun createFromParcel(input: Parcel): ConfirmOrderRichContent {
                val orderItemSize = input.readInt()
                val items = ArrayList<Pair<String, String>>(orderItemSize)
                repeat(orderItemSize) {
                    items.add(input.readSerializable() as Pair<String, String>)
                }
                val pickupImage = input.readString()
                val orderLocation = input.readString()
                val orderLocationAddress = input.readString()
                val options = input.readString()!!
                val receiveOptionKey =
                        ReceivingQrOption.DeliveryType.valueOf(options)
                return ConfirmOrderRichContent(
                        items,
                        pickupImage,
                        orderLocation,
                        orderLocationAddress,
                        receiveOptionKey
                )
            }

            /**
             * Required by Parcelable.Creator; the array entries start as null.
             */
            override fun newArray(size: Int): Array<ConfirmOrderRichContent?> = arrayOfNulls(size)
        }
    }
}
