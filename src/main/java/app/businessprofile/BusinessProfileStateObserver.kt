/*
 * Renders business-profile events onto a fragment's views, as a one-argument function called with
 * each BusinessProfileEvent. The full profile event rebuilds the header, the counters, the detail
 * texts and the add-on and payment-option lists. It then uses the merchant status and the review
 * step to choose which controls show and whether the lists can be edited. Update events for the
 * logo, category, tip, remark and payment method patch single rows and the fragment's
 * businessProfileSummary, and most of them then set RESULT_OK on the activity with an intent built
 * from that summary. All state lives on the fragment, and events that carry a position index rows
 * that an earlier full profile event put in the adapters.
 */
package app.businessprofile

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.business.registration.BusinessNameOption
import app.callback.PopupPositioner
import app.cashier.dialog.PinDialogArgs
import app.cashier.ui.BusinessNameRejectedDialog
import app.event.AppEvent
import app.intent.BusinessProfileDetailsIntent
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.BusinessCategory
import app.merchant.model.BusinessProfileResponse as BusinessProfile
import app.merchant.model.NoteType
import app.merchant.model.PaymentMethod as PaymentMethodResponse
import app.merchant.model.SelectableItem
import app.merchant.model.ToggleContract
import app.merchant.model.ToggleContract.ToggleState
import app.otp.state.BusinessProfileEvent
import app.otp.state.error
import app.payway.model.MerchantStatus
import app.payway.model.VerificationStatus
import app.text.TextFormatUtils
import app.ui.category.ElectedArgWriter
import app.ui.helpers.PopupMessageFactory
import app.ui.success.SuccessDialogFragment
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui3.ShapeFactory
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.UserProfileView
import kotlin.jvm.internal.Lambda

/**
 * Holds no state of its own: every read and write goes through the fragment, so the fragment's
 * binding must exist whenever an event arrives.
 */
class BusinessProfileStateObserver(private val fragment: BusinessProfileDetailsFragment) : Lambda<Unit>(1),
    Function1<BusinessProfileEvent, Unit> {

    override fun invoke(state: BusinessProfileEvent) {
        // Read once per event, so each branch works on the binding that is current at the time of
        // the call.
        val binding = fragment.binding

        when (state) {
            is BusinessProfileEvent.Idle -> {
                binding.headerSection.progressView.hide()
            }

            is BusinessProfileEvent.Loading -> {
                binding.headerSection.progressView.show()
            }

            is BusinessProfileEvent.BusinessProfile -> {
                val profile: BusinessProfile = state.businessProfile
                // The summary and selected category are replaced before any view is touched,
                // because later handlers (the logo update, tip and remark results) read and extend
                // this summary.
                fragment.businessProfileSummary = profile.toSummary()
                fragment.selectedCategory =
                    BusinessCategory(profile.businessCategoryId.orEmpty(), profile.businessCategory.orEmpty())

                // ---- Header ----
                val companySuffix: String? = profile.companySuffix
                // With a suffix, the title becomes a two-part spannable; for example a
                // 10-character name with a 4-character suffix keeps its first 6 characters and
                // then shows the suffix in grey. The code drops that many characters whatever they
                // are, so it relies on the name ending with the suffix.
                val merchantName: CharSequence = if (companySuffix != null) {
                    val suffix = SpannableString(companySuffix)
                    val colour = ContextCompat.getColor(fragment.requireContext(), R.color.silver_chalice)
                    val span = ForegroundColorSpan(colour)
                    suffix.setSpan(span, 0, suffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Name shortened by the suffix's length, followed by the grey suffix
                    val text = TextUtils.concat(profile.companyName.dropLast(companySuffix.length), suffix)
                    // The popup is built and stored only on the suffix path; the positioner posted
                    // further down for merchants under verification reads fragment.popupMessage,
                    // so on the other path it finds whatever was stored before.
                    fragment.popupMessage = PopupMessageFactory.createPopup(
                        fragment,
                        companySuffix,
                        OnClickListener { fragment.showVerificationProgressInfoDialog() }
                    ) { view ->
                        view.dismiss()
                    }
                    // The if-expression yields the spannable here and the plain company name in
                    // the else branch; both end up in the title text.
                    text
                } else {
                    profile.companyName
                }
                binding.titleText.text = merchantName

                // ---- Card Section ----
                with(binding.cardSectionB) {
                    // The count is shown twice: as a bare number and as the argument of a plural
                    // resource. For example, 1 outlet selects the singular form with 1 filled in,
                    // and 3 selects the plural form.
                    val outlets: Int = profile.totalOutlet
                    totalNumberText.text = "$outlets"
                    totalTitleText.text = fragment.resources.getQuantityString(
                        R.plurals.text_total_sale_point,
                        outlets,
                        outlets
                    )
                }

                with(binding.cardSectionA) {
                    val cashiers: Int = profile.totalCashier
                    totalNumberText.text = "$cashiers"
                    totalTitleText.text = fragment.resources.getQuantityString(
                        R.plurals.text_total_cashier,
                        cashiers,
                        cashiers
                    )
                }

                // The fragment binds its own summary views from the raw profile; this observer
                // only fills the views listed around this call.
                fragment.bindProfileSummary(profile)

                // ---- Details ----
                binding.valueText.text = fragment.getString(R.string.business_category, profile.businessCategory)

                // A missing or empty holder name both end up as "N/A", because ifEmpty is applied
                // after the null has become an empty string.
                val accountName = profile.accountHolderName ?: ""
                binding.balanceText.text = fragment.getString(
                    R.string.account_holder_name,
                    accountName.ifEmpty { "N/A" }
                )

                // Existing spaces are stripped before grouping, so a stored value such as "012
                // 345" is regrouped from the bare "012345" and is not spaced twice.
                val accountNumber =
                    TextFormatUtils.groupWithSpaces((profile.account ?: "").replace(" ", ""))
                binding.subtitleText.text = fragment.getString(R.string.aba_account, accountNumber)
                // The account line stays enabled for every status other than closed-settlement and
                // inactive, and that includes statuses fromValue does not recognise.
                binding.subtitleText.isEnabled = MerchantStatus.fromValue(profile.deactivateStatus) !=
                        MerchantStatus.CLOSED_SETTLEMENT && MerchantStatus.fromValue(profile.deactivateStatus) !=
                        MerchantStatus.INACTIVE

                // ---- Add-On services ----
                val enableTipping: String? = profile.enableTipping
                val enablePaymentRemark: String? = profile.enablePaymentRemark

                // The section header and list show if either flag is present at all; a flag that
                // is present but off still shows, as a toggle in the off state.
                if (enableTipping != null || enablePaymentRemark != null) {
                    binding.labelText.fadeIn()
                    binding.listA.fadeIn()
                } else {
                    binding.labelText.hideWithFade()
                    binding.listA.hideWithFade()
                }

                with(fragment.addOnAdapter) {
                    // The list is cleared and refilled on each full profile event, so repeated
                    // events do not pile up rows; remark goes in before tipping, and each is added
                    // only when its flag is non-null.
                    clearItems()

                    if (enablePaymentRemark != null) {
                        val remark = SelectableItem(
                            R.drawable.ic_remark, fragment.getString(R.string.title_remark),
                            fragment.getString(R.string.subtitle_remark), ToggleState.fromValue(
                                enablePaymentRemark
                            ), NoteType.REMARK
                        )
                        insertItem(item = remark)
                    }

                    if (enableTipping != null) {
                        val tips = SelectableItem(
                            R.drawable.ic_plus_bg_gray,
                            fragment.getString(R.string.title_tipping),
                            fragment.getString(R.string.subtitle_tipping),
                            ToggleState.fromValue(enableTipping),
                            NoteType.TIPPING
                        )
                        insertItem(item = tips)
                    }
                    // One range notify covers every row after the refill, whatever the list held
                    // before.
                    notifyItemRangeChanged(0, itemCount)
                }

                // A closed or inactive business can't edit its add-ons.
                if (MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.CLOSED_SETTLEMENT
                    || MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.INACTIVE
                ) {
                    // Editability is switched off after the rows exist so that the second notify
                    // redraws them as locked. Nothing here sets it back to true if the status
                    // later becomes active again.
                    with(fragment.addOnAdapter) {
                        editable = false
                        notifyItemRangeChanged(0, itemCount)
                    }
                }

                // Payment options are replaced wholesale from the profile, and the later toggle
                // event indexes into this list by position.
                fragment.paymentOptionAdapter.clearItems()
                fragment.paymentOptionAdapter.appendItems(profile.availablePaymentListItems)

                // The same closed-or-inactive check as for add-ons also locks the payment list and
                // hides the menu icon.
                if (MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.CLOSED_SETTLEMENT
                    || MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.INACTIVE
                ) {
                    with(fragment.paymentOptionAdapter) {
                        editable = false
                        notifyItemRangeChanged(0, itemCount)
                    }
                    binding.menuIcon.hideWithFade()
                }

                binding.contentLayout.fadeIn()

                // ---- For non-merchant ----
                val isMerchant = fragment.preference.state?.user?.isMerchant ?: false
                // Non-merchant users get a read-only header: the logo, status badge and menu are
                // hidden, and both counter cards stop reacting to taps.
                if (!isMerchant) {
                    binding.logoImage.hideWithFade()
                    binding.amountText.hideWithFade()
                    binding.menuIcon.hideWithFade()
                    binding.cardSectionB.rootLayout.isEnabled = false
                    binding.cardSectionA.rootLayout.isEnabled = false
                } else {
                    // The three flags are mutually exclusive, since each compares the same parsed
                    // status with a different constant. Any other status skips both branches below
                    // and leaves the badge and info views as they were.
                    val isClosedBothType =
                        MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.CLOSED_SETTLEMENT
                    val isPermanentClosed =
                        MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.INACTIVE
                    val isActive: Boolean =
                        MerchantStatus.fromValue(profile.deactivateStatus) == MerchantStatus.ACTIVE

                    if (isActive) {
                        val status: Int = profile.stepReview
                        val businessNameType: Int = profile.businessNameType

                        // Under review: the badge is shown on a supernova card shape, editing
                        // entry points are hidden, and the profile picture is framed and loses its
                        // click handler.
                        if (status == VerificationStatus.UNDER_REVIEW.value) {
                            binding.amountText.fadeIn()
                            binding.amountText.background =
                                ShapeFactory.createCardShape(binding.amountText.context, R.color.supernova)

                            binding.logoImage.hideWithFade()
                            binding.menuIcon.hideWithFade()
                            binding.profileView.showCircleFrame()
                            binding.profileView.bindClickListener(null)
                        } else {
                            // Every step other than under-review hides the badge before the finer
                            // checks that follow.
                            binding.amountText.hideWithFade()

                            // Verified profiles lose the logo and menu, and the picture is locked
                            // only when the official business name was chosen; otherwise the
                            // picture keeps its earlier frame and click handler.
                            if (status == VerificationStatus.VERIFIED.value) {
                                binding.logoImage.hideWithFade()
                                binding.menuIcon.hideWithFade()
                                if (businessNameType == BusinessNameOption.USE_OFFICIAL_BUSINESS_NAME.type) {
                                    binding.profileView.showCircleFrame()
                                    binding.profileView.bindClickListener(null)
                                }
                            } else {
                                // ---- Set profile view frame resource ----
                                binding.profileView.setProfileViewFrame(UserProfileView.ProfileFrame.CAMERA)
                                // Any other step (neither under review nor verified) shows the
                                // camera frame, logo and menu so the merchant can still act, and a
                                // tap on the logo opens the verification progress dialog.
                                binding.logoImage.fadeIn()
                                binding.menuIcon.fadeIn()

                                binding.logoImage.setOnClickListener {
                                    fragment.showVerificationProgressInfoDialog()
                                }

                                // The popup is positioned in a post so that it runs after the logo
                                // has been laid out. It is skipped while preferences are loading
                                // or when the stored user is not a merchant.
                                if (fragment.preference.state?.user?.isMerchant == true && fragment.preference.isLoading() == false) {
                                    binding.logoImage.post(
                                        PopupPositioner(
                                            fragment.popupMessage, binding.logoImage,
                                            fragment.preference
                                        )
                                    )
                                }
                            }
                        }

                        // ---- If change status to reject, show dialog with reason. ----
                        val reason: String? = profile.rejectReason
                        // The dialog opens only when both the rejected step and a reason are
                        // present; a rejected profile without a reason gets no dialog.
                        if (status == VerificationStatus.REJECTED.value && reason != null) {
                            // ---- fetch the contact phone number. ----
                            val contractPhone: String? = fragment.preference.getConfig()?.contact?.phone

                            // ---- show dialog with the rejection reason. ----
                            BusinessNameRejectedDialog().apply {
                                // The reason and the contact phone go in under the keys "content"
                                // and "PHONE_NUMBER", which the dialog reads back; the phone may
                                // be null when no config or contact is stored.
                                val bundle = Bundle().apply {
                                    putString("content", reason)
                                    putString("PHONE_NUMBER", contractPhone)
                                }
                                // Existing arguments are extended in place if there are any;
                                // otherwise the fresh bundle built above is used.
                                arguments = arguments?.also {
                                    it.putString("content", reason)
                                    it.putString("PHONE_NUMBER", contractPhone)
                                } ?: bundle
                            }.show(
                                fragment.childFragmentManager,
                                "BusinessNameRejectedDialogFragment"
                            )
                        }
                    } else if (isClosedBothType || isPermanentClosed) {
                        // Closed-settlement and inactive profiles each show their own deactivation
                        // text in the status info view, and the review badge is hidden.
                        val message = if (isClosedBothType) R.string.business_deactivated_info else R.string.this_business_profile_deactivated
                        binding.statusInfo.also {
                            it.setInfoText(message)
                            it.isVisible = true
                        }
                        binding.amountText.hideWithFade()
                    }

                    // The menu's click handler is attached for every merchant; in the branches
                    // that hid the icon it stays attached but cannot be reached.
                    binding.menuIcon.setOnClickListener {
                        fragment.popupBusinessOption()
                    }

                    // ---- Show Verified status -----
                    binding.bannerImage.isVisible = profile.isVerified
                    // The banner is shown only for verified profiles, though its click handler is
                    // set in every merchant case.
                    binding.bannerImage.setOnClickListener {
                        fragment.showVerificationInfoDialog()
                    }
                }
            }

            is BusinessProfileEvent.BusinessLogoUpdated -> {
                // A new logo updates the picture, the summary text and the stored profile, then
                // posts an app event so that a widget can refresh. An empty business id is sent
                // when the summary has none.
                val logo = state.logo
                binding.profileView.loadImageUrl(logo)
                fragment.updateSummaryText(logo = logo)
                fragment.updateBusinessProfile(logo)

                fragment.eventHub.post(
                    AppEvent.AppWidgetBusinessLogoUpdated(
                        businessId = fragment.businessProfileSummary.businessProfileId
                            ?: "", logo = logo
                    )
                )
            }

            is BusinessProfileEvent.BusinessCategoryUpdated -> {
                // A category change carries a whole profile, so the summary, the selected category
                // and the toggle states are all refreshed from it.
                val profile = state.businessProfile
                // ---- Set updated business profile ----
                fragment.businessProfileSummary = profile.toSummary()
                // ---- Set new business category ----
                val item =
                    BusinessCategory(profile.businessCategoryId.orEmpty(), profile.businessCategory.orEmpty())
                fragment.selectedCategory = item

                // ---- Set highlight on clicked elected category to update previous seleted item ----
                fragment.findBusinessCategoryDialog()?.apply {
                    // If the category picker is still open, it gets the new selection and
                    // re-highlights it so that the old highlight moves.
                    setArgs(ElectedArgWriter(item))
                    highlightElectedCategory()
                }

                // ---- Update Business category text view ----
                fragment.bindProfileSummary(profile)
                binding.valueText.text =
                    fragment.getString(R.string.business_category, profile.businessCategory)
                fragment.updateSummaryText(profile.businessCategory)

                // ---- Update tipping status ----
                val status = ToggleState.fromValue(profile.enableTipping ?: "")
                // Only rows whose state differs are changed and notified; a missing tipping flag
                // becomes fromValue of "", so whatever state that maps to is compared here.
                fragment.addOnAdapter.items.forEachIndexed { index, toggle ->
                    if (toggle is SelectableItem && toggle.type == NoteType.TIPPING) {
                        if (toggle.status != status) {
                            toggle.status = status
                            fragment.addOnAdapter.notifyItemChanged(index)
                        }
                    }
                }
                // ---- Update remark status ----
                val remarkStatus = ToggleState.fromValue(profile.enablePaymentRemark ?: "")
                // The same pass for the remark row, using the remark flag.
                fragment.addOnAdapter.items.forEachIndexed { index, toggle ->
                    if (toggle is SelectableItem && toggle.type == NoteType.REMARK) {
                        if (toggle.status != remarkStatus) {
                            toggle.status = remarkStatus
                            fragment.addOnAdapter.notifyItemChanged(index)
                        }
                    }
                }
                // ---- Set result return after updated success ----
                fragment.requireActivity().setResult(
                    Activity.RESULT_OK,
                    BusinessProfileDetailsIntent(fragment.businessProfileSummary)
                )
            }

            is BusinessProfileEvent.Error -> {
                // General errors go to the fragment's shared error handler with no view changes
                // here.
                fragment.handleError(state.error)
            }

            is BusinessProfileEvent.AddOnError -> {
                fragment.handleError(state.error)
                // After an add-on failure, the row at the failed position is redrawn from its item
                // as the adapter holds it, so the switch no longer shows the value the user tried
                // to set.
                fragment.addOnAdapter.notifyItemChanged(state.position)
            }

            is BusinessProfileEvent.PaymentMethodToggled -> {
                val response: List<PaymentMethodResponse> = state.response
                // Each successful toggle first clears the PIN dialog with empty args, before the
                // rows are touched.
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs())
                // The position must still index this list; a list refilled with fewer items
                // between request and response would make this lookup throw.
                val item: ToggleContract = fragment.paymentOptionAdapter.items[state.position]
                if (item is AcceptedPaymentMethod) {
                    // The method is enabled only if its id comes back in the response list; for
                    // example, with response ids 1 and 3, method 2 becomes DISABLED.
                    val acceptedPaymentMethod: AcceptedPaymentMethod = item.also { method ->
                        val responseMethod: PaymentMethodResponse? =
                            response.firstOrNull { it.methodId == method.id }
                        val status = if (responseMethod == null) {
                            ToggleState.DISABLED
                        } else {
                            ToggleState.ENABLED
                        }
                        method.status = status
                    }

                    // The same object is written back at its position, then that row alone is
                    // redrawn.
                    fragment.paymentOptionAdapter.items[state.position] = acceptedPaymentMethod
                    fragment.paymentOptionAdapter.notifyItemChanged(state.position)

                    // Item has just been mutated, so this reads the new status when choosing the
                    // enabled or disabled word for the message.
                    val text = if (item.status == ToggleState.ENABLED) fragment.getString(
                        R.string.text_enabled
                    ) else fragment.getString(
                        R.string.text_disabled
                    )
                    val message = fragment.getString(
                        R.string.msg_payment_option_toggle, item.name, text
                    )

                    // The success dialog reads its title, subtitle and button label from the
                    // Config stored under the "CONFIG" key.
                    val config: SuccessDialogFragment.Config = SuccessDialogFragment.Config().apply {
                        title = fragment.getString(R.string.success) ?: ""
                        subtitle = message
                        buttonLabel = fragment.requireContext().getString(R.string.button_done)
                    }
                    SuccessDialogFragment().apply {
                        arguments =
                            arguments?.also { it.putParcelable("CONFIG", config) }
                                ?: Bundle().apply {
                                    putParcelable("CONFIG", config)
                                }
                    }.show(fragment.childFragmentManager, "SuccessDialogFragment")
                    // The stored profile is updated from the full response list, not from the
                    // single toggled method.
                    fragment.updateBusinessProfile(paymentOption = response)
                }
            }

            is BusinessProfileEvent.EnableTipSuccess -> {
                // The raw status string from the event goes both into the row, parsed by
                // ToggleState.fromValue, and unparsed into the summary.
                val status: String = state.status
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs())
                // The row is changed only if the item at this position really is the tipping item;
                // the notify, summary and result below run either way.
                val tips: ToggleContract = fragment.addOnAdapter.items[state.position]
                if (tips is SelectableItem && tips.type == NoteType.TIPPING) {
                    tips.status = ToggleState.fromValue(status)
                }

                fragment.addOnAdapter.notifyItemChanged(state.position)
                fragment.businessProfileSummary.tipStatus = status
                // RESULT_OK with the updated summary lets the screen that opened this activity see
                // the new tip state.
                fragment.requireActivity().setResult(
                    Activity.RESULT_OK,
                    BusinessProfileDetailsIntent(fragment.businessProfileSummary)
                )
            }

            is BusinessProfileEvent.EnableRemarkSuccess -> {
                val status: String = state.status
                fragment.pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs())
                // Same flow as the tip result, checked against the remark type instead.
                val remark: ToggleContract = fragment.addOnAdapter.items[state.position]
                if (remark is SelectableItem && remark.type == NoteType.REMARK) {
                    remark.status = ToggleState.fromValue(status)
                }

                fragment.addOnAdapter.notifyItemChanged(state.position)
                // Stores the unparsed status string in the summary, then sets RESULT_OK so the
                // opening screen sees the new remark state.
                fragment.businessProfileSummary.remarkStatus = status
                fragment.requireActivity().setResult(
                    Activity.RESULT_OK,
                    BusinessProfileDetailsIntent(fragment.businessProfileSummary)
                )
            }

            // The setup and OTP events belong to the other business profile screens.
            else -> Unit
        }
    }
}
