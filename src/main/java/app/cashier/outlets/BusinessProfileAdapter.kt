/*
 * Adapts a list of business profile summaries into fixed-width cards, with an optional shimmer row
 * at position 0 and an optional create-new tile at the end. appendItems sets the rows and then
 * decides whether the create-new footer should exist by comparing the row count with the
 * threshold. getItemCount and getItemViewType read the same header and footer state to map
 * positions to view types 1, 2 and 3, and createItemViewHolder builds the matching holder for
 * each. onBindViewHolder fills each business card from its summary: name and category,
 * verification badge, one icon per known payment method shown enabled or disabled, logo and a
 * deactivation overlay. It also wires the card and badge taps to the constructor callbacks.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.actions.ActionClickListener
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.PaymentMethod
import app.merchant.model.ToggleContract
import app.payway.model.MerchantStatus
import app.payway.model.VerificationStatus
import app.scanner.ClickActionListener
import app.ui.binding.CardBinding
import app.ui.binding.IconGridBinding
import app.ui.binding.ShapeableFrameBinding2
import app.ui.binding.StatusCardBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.ItemClickListener
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.core.ui.view.ShapeableFrameLayout
import com.daltabex.payway.core.ui.view.ShapeableShimmerFrameLayout
import com.daltabex.payway.ui.widget.StatusInfoView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import app.util.BundleUtils
import listeners.PositionCallback

/**
 * Every bind sets the root width to itemWidth, so all three row types share one width.
 * paymentMethods is handed to each business holder as the full set of methods whose icons get
 * drawn, and loadMoreThreshold decides the footer in appendItems.
 */
class BusinessProfileAdapter(
    private val paymentMethods: List<PaymentMethod>,
    private val itemWidth: Int,
    private val loadMoreThreshold: Int,
    private val onItemClick: PositionCallback<BusinessProfileResponse.BusinessProfileSummary>,
    private val onVerifiedBadgeClick: PositionCallback<BusinessProfileResponse.BusinessProfileSummary>,
    @JvmField val onCreateNewClick: () -> Unit
) : BaseListAdapter<BusinessProfileResponse.BusinessProfileSummary, BaseViewHolder>(mutableListOf()) {

    /**
     * Only getItemViewType reads this flag, turning position 0 into view type 1. The extra row in
     * itemCount comes from headerCount instead, so a header row needs both of them set.
     */
    var hasHeader: Boolean = false

    /** The row the carousel has settled on; reset to 0 when the list is rebuilt. */
    var selectedPosition: Int = 0

    /**
     * The merchant screen's argument names: card width, the page size (most profiles before the
     * create-new tile goes), the create-new tap (listener), the verified-badge tap (appBarListener)
     * and the card tap (scrollToPosition).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        availablePaymentMethods: List<PaymentMethod>,
        width: Int,
        pageSize: Int,
        listener: () -> Unit,
        appBarListener: PositionCallback<*>,
        scrollToPosition: PositionCallback<*>
    ) : this(
        availablePaymentMethods, width, pageSize,
        scrollToPosition as PositionCallback<BusinessProfileResponse.BusinessProfileSummary>,
        appBarListener as PositionCallback<BusinessProfileResponse.BusinessProfileSummary>,
        listener
    )

    /**
     * Marks the last position as the create-new tile (view type 3). appendItems flips it together
     * with footerCount and sends the matching insert or remove notification.
     */
    var hasFooter: Boolean = false

    /**
     * Rows counted in itemCount ahead of the profiles. They also count toward the threshold in
     * appendItems: with headerCount 1 and threshold 10, nine profiles give 9 + 1 = 10 ≥ 10 and
     * already drop the footer.
     */
    var headerCount: Int = 0

    /**
     * Holds 0 or 1. It is private, so only appendItems changes it, and always alongside hasFooter.
     */
    private var footerCount: Int = 0

    /**
     * clearItems runs before the base append, and only then is the footer reconciled against the
     * new count.
     */
    override fun appendItems(items: List<BusinessProfileResponse.BusinessProfileSummary>) {

        clearItems()

        super.appendItems(items)

        // itemCount already includes headerCount and footerCount, so footerCount is subtracted
        // and a footer that is present does not count toward the threshold.
        if (itemCount - footerCount >= loadMoreThreshold) {
            // At or above the threshold an existing footer is dropped. Example: threshold 10, no
            // header and 12 profiles give 12 ≥ 10, so the create-new tile goes.
            if (hasFooter) {
                hasFooter = false
                footerCount = 0
                notifyItemRemoved(itemCount - 1)
            }
        } else if (!hasFooter) {
            // Below the threshold the tile is shown. 3 profiles with threshold 10 give 3 < 10, so
            // a missing footer is added; a later call with 5 profiles finds hasFooter true and
            // leaves it in place.
            hasFooter = true
            footerCount = 1
            notifyItemInserted(itemCount)
        }

    }

    /**
     * Builds holders for view types 1 and 3, and a business card for any other type. Each branch
     * looks up its required children first and throws NullPointerException naming the missing id,
     * so a layout without one fails when the holder is created, not at bind time.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                // The shimmer children are only checked for presence and the holder keeps just the
                // root. That root must be a ShapeableFrameLayout, or the cast throws.
                val view = inflater.inflate(R.layout.view_shimmer_business_profile_container, parent, false)
                ViewBindings.findChildViewById<View>(view, R.id.businessLogo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.businessLogo)
                    )
                ViewBindings.findChildViewById<ShapeableShimmerFrameLayout>(view, R.id.shimmer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.shimmer)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.txtSeeDetails)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txtSeeDetails)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.vLine)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.vLine)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.vPaymentType)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.vPaymentType)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.vSubTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.vSubTitle)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.vTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.vTitle)
                    )
                ShimmerViewHolder(
                    ShapeableFrameBinding2(view as ShapeableFrameLayout)
                )
            }
            3 -> {
                // The create-new layout's root must be a MaterialCardView. Its two children are
                // checked but not kept by the holder.
                val view = inflater
                    .inflate(R.layout.view_item_create_new_business_profile, parent, false)
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgCreateNewBusinessProfile)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.imgCreateNewBusinessProfile)
                    )
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtCreateNewBusiness)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txtCreateNewBusiness)
                    )
                CreateNewViewHolder(
                    CardBinding(view as MaterialCardView)
                )
            }
            else -> {
                val view = inflater.inflate(R.layout.view_item_business_profile, parent, false)

                // The payment-type container is found first because the method icons are looked up
                // inside it rather than in the card root. It must also be a ConstraintLayout for
                // IconGridBinding.
                val paymentType = ViewBindings.findChildViewById<View>(view, R.id.businessProfilePaymentType)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.businessProfilePaymentType)
                    )

                // The payment type icons are resolved against the payment type container
                ViewBindings.findChildViewById<AppCompatImageView>(paymentType, R.id.imgItemBusinessProfileAbaPay)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            paymentType.resources.getResourceName(R.id.imgItemBusinessProfileAbaPay)
                    )
                val alipay =
                    ViewBindings.findChildViewById<AppCompatImageView>(paymentType, R.id.imgItemBusinessProfileAlipay)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                paymentType.resources.getResourceName(R.id.imgItemBusinessProfileAlipay)
                        )
                val bakong =
                    ViewBindings.findChildViewById<AppCompatImageView>(paymentType, R.id.imgItemBusinessProfileBakong)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                paymentType.resources.getResourceName(R.id.imgItemBusinessProfileBakong)
                        )
                val masterCard = ViewBindings.findChildViewById<AppCompatImageView>(
                    paymentType,
                    R.id.imgItemBusinessProfileMasterCard
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        paymentType.resources.getResourceName(R.id.imgItemBusinessProfileMasterCard)
                )
                val unionPay = ViewBindings.findChildViewById<AppCompatImageView>(
                    paymentType,
                    R.id.imgItemBusinessProfileUnionPay
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        paymentType.resources.getResourceName(R.id.imgItemBusinessProfileUnionPay)
                )
                val visa =
                    ViewBindings.findChildViewById<AppCompatImageView>(paymentType, R.id.imgItemBusinessProfileVisa)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                paymentType.resources.getResourceName(R.id.imgItemBusinessProfileVisa)
                        )
                val wechat =
                    ViewBindings.findChildViewById<AppCompatImageView>(paymentType, R.id.imgItemBusinessProfileWechat)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                paymentType.resources.getResourceName(R.id.imgItemBusinessProfileWechat)
                        )
                // The grid binding holds the container and the six icons that onBindViewHolder
                // switches between by method id.
                val iconGrid = IconGridBinding(
                    paymentType as ConstraintLayout,
                    alipay,
                    bakong,
                    masterCard,
                    unionPay,
                    visa,
                    wechat
                )

                val logo = ViewBindings.findChildViewById<CircleImageView>(view, R.id.imgBusinessLogo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imgBusinessLogo)
                    )
                val verifiedBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.imgVerifiedBadge)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imgVerifiedBadge)
                    )
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtSeeDetails)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txtSeeDetails)
                    )
                val subtitle = ViewBindings.findChildViewById<AutoHideTextView>(view, R.id.txtSubtitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txtSubtitle)
                    )
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.vLine)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.vLine)
                    )
                val overlay = ViewBindings.findChildViewById<View>(view, R.id.viewOverlay)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.viewOverlay)
                    )
                val status = ViewBindings.findChildViewById<StatusInfoView>(view, R.id.viewStatus)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.viewStatus)
                    )

                // Every business holder gets the same paymentMethods list, and that list decides
                // which icons each card draws.
                BusinessViewHolder(
                    StatusCardBinding(
                        view as MaterialCardView,
                        iconGrid,
                        logo,
                        verifiedBadge,
                        subtitle,
                        title,
                        overlay,
                        status
                    ),
                    availablePaymentMethods = paymentMethods
                )
            }
        }
    }

    /**
     * Holder for view type 2. On each bind, availablePaymentMethods is iterated, and every entry
     * whose id has a branch in onBindViewHolder sets one icon.
     */
    class BusinessViewHolder(
        val binding: StatusCardBinding,
        val availablePaymentMethods: List<PaymentMethod>
    ) : BaseViewHolder(binding) {

        companion object {

            /** The view type of a business card row. */
            const val viewType = 2

            /**
             * Sets the icon only when item.icon is non-null, then fades the view in. With a null
             * icon, a recycled view keeps its previous image.
             */
            fun bindPaymentIcon(view: AppCompatImageView, item: AcceptedPaymentMethod.ListItem) {

                item.icon?.let { view.setImageResource(it) }

                view.fadeIn()

            }

        }

    }

    class CreateNewViewHolder(
        binding: CardBinding
    ) : BaseViewHolder(binding)

    class ShimmerViewHolder(
        binding: ShapeableFrameBinding2
    ) : BaseViewHolder(binding)

    /**
     * Adds headerCount and footerCount to the base count. With 5 profiles, no header and a footer,
     * this gives 6.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + headerCount + footerCount
    }

    /**
     * The header check comes first, so position 0 is type 1 whenever hasHeader is set. Example:
     * hasFooter, no header and 5 profiles give itemCount 6, so position 5 is type 3 and positions
     * 0 to 4 are type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasHeader && position == 0 -> 1
            hasFooter && position == itemCount - 1 -> 3
            else -> 2
        }
    }

    /**
     * The width is applied to every holder type before its own binding. The layouts were inflated
     * with the parent and attachToRoot false, so root.layoutParams exists here.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        holder.root.layoutParams.width = itemWidth
        when (holder) {
            is BusinessViewHolder -> {

                val item = items[position]

                holder.binding.apply {

                    labelText.text = item.businessName
                    valueText.text = item.businessCategory.orEmpty()

                    val verificationStatus = item.reviewStatus

                    // The badge is faded in before the branch so that a recycled holder whose
                    // badge was hidden shows it again. Only the under-review case hides it.
                    imgVerifiedBadge.fadeIn()

                    when {
                        item.isVerifiedFlag -> imgVerifiedBadge.setImageResource(R.drawable.ic_biz_verified_badge_small)

                        // A verified flag wins over any status. Otherwise any status other than
                        // UNDER_REVIEW, including no status at all, gets the unverified badge.
                        verificationStatus == null || verificationStatus != VerificationStatus.UNDER_REVIEW.value -> {
                            imgVerifiedBadge.setImageResource(R.drawable.ic_biz_unverified_badge_small)
                        }

                        else -> imgVerifiedBadge.hideWithFade()
                    }

                    // A profile without payment methods counts as accepting none, so each icon
                    // with a branch renders its disabled drawable.
                    val responseMethods = item.paymentMethods.orEmpty()

                    // Icons follow the adapter's full method list, not the profile's. The
                    // profile's list only decides enabled or disabled: available ids 1 and 5 with
                    // a profile listing only 5 give id 1 its disabled drawable and id 5 its
                    // enabled one.
                    infoBinding.also { binding ->

                        holder.availablePaymentMethods.forEach {

                            val methodId = it.methodId

                            // A linear search per available method, so the cost is available times
                            // accepted methods. Duplicate ids in the response do not change the
                            // result.
                            val toggle =
                                if (responseMethods.firstOrNull { each -> each.methodId == methodId } == null) {
                                    ToggleContract.ToggleState.DISABLED
                                } else {
                                    ToggleContract.ToggleState.ENABLED
                                }

                            AcceptedPaymentMethod.ListItem(
                                id = methodId,
                                isEnabled = toggle == ToggleContract.ToggleState.ENABLED
                            ).apply {

                                // Ids without a mapping get icon 0. Those ids also have no branch
                                // below, so no view receives that 0.
                                icon = when (methodId) {
                                    "1" -> if (isEnabled) R.drawable.ic_qr_visa else R.drawable.ic_qr_visa_disable
                                    "2" -> if (isEnabled) R.drawable.ic_qr_mastercard else R.drawable.ic_qr_mastercard_disable
                                    "4" -> if (isEnabled) R.drawable.ic_qr_unionpay else R.drawable.ic_qr_unionpay_disable
                                    "5" -> if (isEnabled) R.drawable.ic_qr_alipay else R.drawable.ic_qr_alipay_disable
                                    "6" -> if (isEnabled) R.drawable.ic_qr_wechat else R.drawable.ic_qr_wechat_disable
                                    "7" -> if (isEnabled) R.drawable.ic_qr_khqr else R.drawable.ic_qr_bakong_disable
                                    else -> 0
                                }

                                // Each branch feeds the grid view for its id. Ids without a
                                // branch, such as 3, leave the card's icons untouched.
                                when (methodId) {

                                    "1" -> BusinessViewHolder.bindPaymentIcon(
                                        binding.imgItemBusinessProfileVisa,
                                        this
                                    )

                                    "2" -> BusinessViewHolder.bindPaymentIcon(
                                        binding.imgItemBusinessProfileMasterCard,
                                        this
                                    )

                                    "4" -> BusinessViewHolder.bindPaymentIcon(
                                        binding.imgItemBusinessProfileUnionPay,
                                        this
                                    )

                                    "5" -> BusinessViewHolder.bindPaymentIcon(
                                        binding.imgItemBusinessProfileAlipay,
                                        this
                                    )

                                    "6" -> BusinessViewHolder.bindPaymentIcon(
                                        binding.imgItemBusinessProfileWechat,
                                        this
                                    )

                                    "7" -> BusinessViewHolder.bindPaymentIcon(
                                        binding.imgItemBusinessProfileBakong,
                                        this
                                    )

                                }

                            }

                        }

                    }

                    val businessLogo = item.logo

                    // A null or empty logo skips Picasso and sets the placeholder directly. This
                    // also replaces a logo left over on a recycled view.
                    if (businessLogo.isNullOrEmpty()) {

                        avatar.setImageResource(R.drawable.ic_merchant_placeholder)

                    } else {

                        // The placeholder shows until the load completes. No completion callback
                        // is attached.
                        Picasso.get().load(businessLogo).apply {
                            placeholder(R.drawable.ic_merchant_placeholder)
                            BundleUtils.configure(this)
                        }.into(avatar, null)

                    }

                    // Both checks go through MerchantStatus.fromValue. Any status that maps to
                    // neither value leaves the card uncovered.
                    val status = item.deactivateStatus
                    val closed = MerchantStatus.fromValue(status) == MerchantStatus.CLOSED_SETTLEMENT
                    val disable = MerchantStatus.fromValue(status) == MerchantStatus.INACTIVE

                    // Both branches set the overlay and status views, so a recycled holder never
                    // keeps the previous row's deactivated look. Closed settlement gets
                    // business_deactivated_info and inactive gets
                    // this_business_profile_deactivated.
                    if (closed || disable) {
                        viewOverlay.fadeIn()
                        viewStatus.fadeIn()
                        viewStatus.setInfoText(
                            if (closed) R.string.business_deactivated_info
                            else R.string.this_business_profile_deactivated
                        )
                    } else {
                        viewOverlay.hideWithFade()
                        viewStatus.hideWithFade()
                    }

                    // Listeners are replaced on each bind so they capture this row's item and
                    // holder. The trailing numbers go to the listener classes as given.
                    imgVerifiedBadge.setOnClickListener(
                        ItemClickListener(
                            onVerifiedBadgeClick,
                            item,
                            holder, 3
                        )
                    )

                    root.setOnClickListener(
                        ActionClickListener(
                            onItemClick,
                            item,
                            holder, 2
                        )
                    )

                }

            }

            is CreateNewViewHolder -> {
                // Set on every bind of the tile. The tile has no item data, so only the adapter
                // itself is handed to the listener.
                holder.root.setOnClickListener(
                    ClickActionListener(15, this@BusinessProfileAdapter)
                )
            }
        }
    }

}
