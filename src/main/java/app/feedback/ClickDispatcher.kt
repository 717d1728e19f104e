/*
 * Routes one View.OnClickListener to many per-screen click behaviors. The integer kind, fixed at
 * construction, picks a branch of the when in onClick, and each branch casts owner and payload to
 * the exact types it expects before acting. Most branches either forward the click to a listener,
 * callback or adapter, or read trimmed text from a binding and hand it to a view model's
 * repository through ApiResultHandler.execute, together with that view model's disposables. A kind
 * paired with an owner or payload of another class throws ClassCastException when the view is
 * clicked, not when the dispatcher is built.
 */
package app.feedback

import android.os.Build
import android.view.View
import app.activation.EmitCompletedAction4
import app.activation.EmitLoadingAction4
import app.activation.HandleErrorHandler4
import app.activation.ParseSuccessHandler2
import app.analytics.config.AnalyticsLogger
import app.network.ApiResultHandler
import app.business.registration.BusinessProfileAction
import app.businessname.BusinessNameSetupFragment
import app.businessname.BusinessNameSetupFragment2
import app.businessname.BusinessProfileFragment
import app.businessname.BusinessProfilePreviewDialog
import app.businessprofile.BusinessProfileFragment as AddBusinessProfileFragment
import app.callback.ActionDispatcher
import app.callback.RefundDialogAction
import app.cashier.dialog.PartialRefundInit
import app.cashier.dialog.PinDialogLauncher
import app.cashier.outlets.PopupMenuAdapter
import app.cashier.ui.ShareCashierCodeDialog
import app.cashier.ui.getTrimmedEditText
import app.cashier.ui.getTrimmedLayoutText
import app.cashier.ui.setLayoutText
import app.dialog.AnnouncementBottomSheetDialogFragment
import app.solmelin.SolmeLinFragment
import app.solmelin.ImageSaveResult
import app.intent.MiniAppDetailIntent
import app.intent2.createFileViewIntent
import app.taltatra.MerchantCreateUsernameFragment
import app.location.BranchDetailSheet
import app.lockscreen.PinDialogFragment
import app.merchant.model.Item
import app.merchant.model.MiniApp
import app.merchant.model.OutletSummary
import app.merchant.model.PaymentCategory
import app.merchant.model.Transaction
import app.merchant.model.User
import app.merchant.model.UserSummary
import app.messages.MessageDialogListener
import app.messages.TransactionDetailFragment2
import app.miniapp.ui.UsageAgreementFragment
import app.valtelio.ValteLioSummary
import app.network2.ApiRequest
import app.payway.ui.PostFieldErrorsLambda
import app.payway.ui.PostLoadErrorLambda
import app.payway.ui.PostNotFoundLambda
import app.payway.ui.PostSuccessLambda
import app.phone.normalizePhone
import app.payway.model.QrSticker
import app.refund.PartialRefundDialog
import app.refund.RefundBundleSetter
import app.valbetro.ValbeTroFragment
import app.resetusername.ErrorHandler
import app.resetusername.HideLoadingEmitter
import app.resetusername.NavigateEmitter
import app.resetusername.ResetUsernameFragment
import app.resetusername.ShowLoadingEmitter
import app.text.isSafeText
import app.common.event.UiEvent
import app.invitefriends.viewmodel.ErrorHandler as InviteErrorHandler
import app.invitefriends.viewmodel.FileSavedHandler
import app.ui.adapter.CashierListAdapter
import app.ui.binding.ButtonFormBinding
import app.ui.binding.DefaultFormBinding
import app.ui.binding.DualPanelBinding
import app.ui.binding.FormScrollBinding
import app.ui.binding.LoginFormBinding2 as LoginFormBinding
import app.ui.binding.MultiFieldFormBinding
import app.ui.binding.OnboardingBinding
import app.ui.binding.OutletItemBinding
import app.ui.binding.PhoneEntryBinding
import app.ui.binding.UploadFormBinding
import app.ui.binding.UsernameFormBinding
import app.ui.binding.UsernameScreenBinding
import app.ui.listener.BaseViewHolder
import app.util.joinAmountCurrency
import com.daltabex.payway.R
import com.daltabex.payway.feature.contactus.HelpFeedbackFragment
import com.daltabex.payway.feature.contactus.HideProgressAction2
import com.daltabex.payway.feature.contactus.ShowProgressAction2
import com.daltabex.payway.feature.contactus.SuccessAction
import com.daltabex.payway.feature.contactus.UserFeedbackBottomSheetWrapper
import com.daltabex.payway.feature.dashboard.view.DashboardSaleSummaryView
import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet
import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment
import com.daltabex.payway.feature.registration.ReferralCodeEnteredBottomSheet
import com.daltabex.payway.ui.widget.ImageChooserView
import com.daltabex.payway.ui.widget.StatusInfoView
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView
import com.daltabex.payway.util.PopupMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import outlet.switcher.CheckOptionAdapter
import outlet.switcher.CheckOptionViewHolder
import outlet.switcher.OutletAdapter
import outlet.switcher.SingleCheckOptionAdapter
import payment.ui.SelectableItemViewHolder

// One click listener shared by many screens; `kind` selects the handler, `owner` and `payload` are its captured values.
class ClickDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * view may be null. Kinds 1, 15, 22 and 28 pass it on unchanged, and kind 24 asserts it
     * non-null with !!. All other branches ignore it.
     */
    override fun onClick(view: View?) {
        // Each branch is wrapped in run so that return@run can end that branch early, as kinds 9
        // and 11 do. Any value outside 0 to 28 falls to the else branch.
        when (kind) {
            0 -> run {
                val sheet = owner as UserFeedbackBottomSheetWrapper
                val b = payload as FormScrollBinding
                val body = b.inputLayout.getTrimmedLayoutText()
                // The sheet's listener must be an ActionDispatcher whose target is the
                // HelpFeedbackFragment. The view model comes from that fragment, not from the
                // sheet.
                val fragment = (sheet.listener as ActionDispatcher).target as HelpFeedbackFragment
                AnalyticsLogger.instance.firebaseAnalytics?.logEvent("contact_us_feedback_submit", null)
                val vm = fragment.viewModel
                // getDefaultSettings may return null. In that case phone, mobile and name all stay
                // null and are sent as null.
                val cashier = vm.repository.getDefaultSettings()
                val osLabel = "Android " + Build.VERSION.RELEASE
                val model = "${Build.MANUFACTURER} ${Build.MODEL}"
                // The normalized number gets a single leading "0". For example, a normalized
                // "12345678" is sent as "012345678".
                val phone = cashier?.phone?.let { "0" + it.normalizePhone() }
                val mobile = cashier?.appId
                val name = cashier?.fullName
                // observeTransfers takes body, model, osLabel, mobile, name and phone in that
                // order, so the settings' appId fills the mobile slot. Four handlers built from vm
                // and then vm.disposables follow.
                ApiResultHandler.execute(
                    vm.repository.observeTransfers(body, model, osLabel, mobile, name, phone),
                    ShowProgressAction2(vm),
                    HideProgressAction2(vm),
                    SuccessAction(vm),
                    FeedbackErrorHandler(vm),
                    vm.disposables
                )
                // The keyboard is hidden right after the request is handed off, without waiting
                // for it to finish.
                fragment.hideKeyboard()
            }
            1 -> run {
                val card = owner as DashboardSaleSummaryView
                // If the payload listener is null, or the card does not report a large amount, the
                // click does nothing.
                val cb = payload as View.OnClickListener?
                if (card.isLargeAmount && cb != null) cb.onClick(view)
            }
            2 -> run {
                val holder = owner as SolmeLinFragment
                val result = payload as ImageSaveResult.SaveToGallerySuccess
                val savedImageUri = result.uri
                // requireContext throws IllegalStateException if the fragment is not attached. The
                // view intent carries the saved URI with its own MIME type.
                val fragmentContext = holder.requireContext()
                holder.startActivity(createFileViewIntent(fragmentContext, savedImageUri, result.mimeType))
            }
            3 -> run {
                val holder = owner as ApiRequest
                val showTicket = payload as Item<PaymentCategory>
                // adapterPosition is read at click time, not captured when the item was bound.
                holder.listener.accept2(holder.adapterPosition, showTicket)
            }
            4 -> run {
                val adapter = owner as CashierListAdapter
                val cashier = payload as UserSummary
                adapter.onUserClick(cashier)
            }
            5 -> run {
                // The cast checks only that owner is a function. The User parameter type is not
                // verified at runtime.
                val block = owner as (User) -> Unit
                val voucher = payload as User
                block(voucher)
            }
            6 -> run {
                val holder = owner as PopupMenuAdapter
                val item = payload as PopupMenuAdapter.PopupItem
                holder.onItemClick(item)
            }
            7 -> run {
                val onItemClick = owner as (Any?) -> Unit
                val sticker = payload as QrSticker
                // Only the sticker's image reaches the callback, not the sticker itself.
                onItemClick(sticker.image)
            }
            8 -> run {
                val vh = owner as SelectableItemViewHolder
                val managedOutlet = payload as OutletSummary
                vh.listener.onAction(managedOutlet)
            }
            9 -> run {
                val sheet = owner as EditOutletBottomSheet
                val b = payload as MultiFieldFormBinding
                // With no listener set, the edited values are dropped without any effect.
                val listener = sheet.listener ?: return@run
                // Null trimmed texts become empty strings. The third layout's text is passed
                // before the second's.
                listener.onEditSaved(
                    b.thirdLayout.getTrimmedLayoutText().orEmpty(),
                    b.secondLayout.getTrimmedLayoutText().orEmpty()
                )
            }
            10 -> run {
                val item = owner as OutletItemBinding
                val outlet = payload as OutletCashbackSetupFragment
                // The start-date view's tag must hold a String. A missing tag or one of another
                // type makes the cast throw.
                outlet.showDatePicker(item.ddStartDate.tag as String)
            }
            11 -> run {
                val dialog = owner as PartialRefundDialog
                val binding = payload as LoginFormBinding
                // setArgs runs first because the refund amount and remark are then read back
                // from dialog.arguments, which it is given the binding to fill.
                dialog.setArgs(RefundBundleSetter(dialog, binding))
                // With no listener, the click ends once the arguments are filled.
                val listener = dialog.listener ?: return@run
                val args = dialog.arguments
                // The listener must be a MessageDialogListener. Its fragment supplies both the
                // stored transaction and the loading dialog whose fragment manager hosts the PIN
                // dialog.
                val detail = (listener as MessageDialogListener).fragment
                val transaction = detail.partialRefundTransaction
                // The PIN dialog opens only when a transaction was stored by kind 12 and arguments
                // exist; otherwise the click ends after setArgs.
                if (transaction != null && args != null) {
                    // A missing amount defaults to "0.0", while the remark may stay null.
                    val refundAmount = args.getString("REFUND_AMOUNT", "0.0")!!
                    val refundRemark = args.getString("REFUND_REMARK")
                    // The currency comes from the stored transaction, not from the arguments.
                    val amountText = refundAmount.joinAmountCurrency(transaction.currency)
                    val pinDialogController: PinDialogLauncher = detail.loadingDialog
                    val payerName = transaction.payer
                    // The confirm action receives the raw amount string rather than the formatted
                    // amountText. The trailing 2 is passed as given.
                    val onConfirm = RefundDialogAction(detail, transaction, refundAmount, refundRemark, 2)
                    val pinDialog = PinDialogFragment.Factory.newInstanceWithContent(
                        PartialRefundInit(pinDialogController, amountText, payerName)
                    )
                    // The confirm action is attached before show, so it is already wired when the
                    // dialog appears.
                    pinDialog.pinListener = onConfirm
                    pinDialog.show(pinDialogController.fragmentManager)
                }
            }
            12 -> run {
                val fragment = owner as TransactionDetailFragment2
                val binding = payload as Transaction
                // Storing the transaction here is what the refund branch later reads back through
                // the listener's fragment.
                fragment.partialRefundTransaction = binding
                val vm = fragment.viewModel
                // The request sends the transaction id with the fixed string "image". The first
                // two handlers post RetryEvent and CancelEvent to uiEvents.
                ApiResultHandler.execute(
                    vm.repository.updateLoan(binding.id, "image"),
                    { vm.uiEvents.value = UiEvent.RetryEvent },
                    { vm.uiEvents.value = UiEvent.CancelEvent },
                    FileSavedHandler(vm),
                    InviteErrorHandler(vm),
                    vm.disposables
                )
            }
            13 -> run {
                val tickMark = owner as UsageAgreementFragment
                val miniapp = payload as MiniApp
                val detail = MiniAppDetailIntent(tickMark.requireContext(), miniapp)
                // The detail screen is started before the current activity is finished. The record
                // write is subscribed only after both calls.
                tickMark.startActivity(detail)
                tickMark.requireActivity().finish()
                // Records the mini app's id and name with a leading 0 and true, in the order the
                // constructor takes them.
                val microService = ValteLioSummary(0, miniapp.id, miniapp.name, true)
                val vm = tickMark.viewModel
                val repo = vm.repository
                // Works on the io scheduler and delivers on the main thread. onErrorComplete turns
                // any error into completion, so failures are dropped and subscribe needs no error
                // callback.
                val disposable = repo.database.valteLioRepository().getValteLioData(microService)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete()
                    .subscribe()
                // The subscription is held by the view model's disposables, so it lasts until that
                // container is cleared, not until the activity ends.
                vm.disposables.add(disposable)
            }
            14 -> run {
                val sheet = owner as ReferralCodeEnteredBottomSheet
                val b = payload as ButtonFormBinding
                // The code read from the payload binding is delivered before the sheet's own input
                // is cleared, so the callback gets the entered text.
                sheet.onCodeEntered(b.inputLayout.getTrimmedLayoutText())
                sheet.viewBinding.inputLayout.setLayoutText("")
                sheet.collapseSheet()
            }
            15 -> run {
                val callback = owner as View.OnClickListener
                val branch = payload as BranchDetailSheet
                // The caller's callback runs first, and only then does the branch sheet collapse.
                callback.onClick(view)
                branch.collapse()
            }
            16 -> run {
                val fragment = owner as MerchantCreateUsernameFragment
                val b = payload as UsernameFormBinding
                // The analytics event is logged before any input is read, so it fires even for an
                // empty username.
                AnalyticsLogger.instance.firebaseAnalytics?.logEvent("credential_activation_username", null)
                fragment.hideKeyboard()
                val vm = fragment.viewModel
                // The username comes from the nested username form inside the payload binding.
                val username = b.usernameForm.textInputUsername.getTrimmedLayoutText()
                ApiResultHandler.execute(
                    vm.repository.loadConfig(username),
                    PostLoadErrorLambda(vm),
                    PostNotFoundLambda(vm),
                    PostSuccessLambda(vm),
                    PostFieldErrorsLambda(vm),
                    vm.disposables
                )
            }
            17 -> run {
                val setup = owner as BusinessNameSetupFragment
                val b = payload as UploadFormBinding
                // The keyboard is hidden and the title input loses focus before validation, even
                // when validation then fails.
                setup.hideKeyboard()
                b.titleInput.clearFocus()
                // The name is read from setup.binding. The payload binding is used only to clear
                // focus.
                val businessName = setup.binding.textInputNewBusinessName.getTrimmedLayoutText()
                // Only names passing isSafeText with Khmer allowed move forward. Any other name
                // shows the helper text as an error and stays on this screen.
                if (businessName.isSafeText(allowKhmer = true)) {
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent("business_profile_submit", null)
                    // registerType picks the next screen. ADD_BUSINESS_PROFILE goes to the aliased
                    // add-profile fragment with a token from the arguments. Every other value goes
                    // to BusinessProfileFragment with the categories list.
                    if (setup.registerType == BusinessProfileAction.ADD_BUSINESS_PROFILE) {
                        with(setup) {
                            // The summary is changed in place before being passed on, so the next
                            // fragment receives the new name.
                            businessProfileSummary.businessName = businessName
                            val businessTitle = binding.textInputComment.getTrimmedLayoutText()
                            // requireArguments throws if the fragment has no arguments. A missing
                            // token key becomes an empty string.
                            val businessToken = requireArguments().getString("ARG_BUSINESS_TOKEN").orEmpty()
                            addToContainer(
                                AddBusinessProfileFragment.Factory.newInstance(
                                    businessProfileSummary,
                                    businessSetupType,
                                    businessToken,
                                    businessTitle,
                                    documentFilePath
                                )
                            )
                        }
                    } else {
                        with(setup) {
                            businessProfileSummary.businessName = businessName
                            val businessTitle = binding.textInputComment.getTrimmedLayoutText()
                            addToContainer(
                                BusinessProfileFragment.newInstance(
                                    businessProfileSummary,
                                    businessTitle,
                                    documentFilePath,
                                    businessSetupType,
                                    registerType,
                                    requireArguments().getParcelableArrayList("BUSINESS_CATEGORIES")
                                )
                            )
                        }
                    }
                } else {
                    setup.binding.textInputNewBusinessName.setError(setup.getString(R.string.business_name_helper_text))
                }
            }
            18 -> run {
                val setup = owner as BusinessNameSetupFragment2
                val binding = payload as DefaultFormBinding
                setup.hideKeyboard()
                // Validation reads the payload binding's input, but the error is set on
                // setup.binding's layout.
                if (binding.inputLayout.getTrimmedLayoutText().isSafeText(allowKhmer = true)) {
                    setup.proceedWithSetup()
                } else {
                    setup.binding.inputLayout.setError(setup.getString(R.string.business_name_helper_text))
                }
            }
            19 -> run {
                val dialog = owner as BusinessProfilePreviewDialog
                val b = payload as OnboardingBinding
                // Example with three pages: clicks on pages 0 and 1 advance to 1 and 2. On page 2,
                // onDismiss is invoked instead, and nothing happens if it is null.
                if (dialog.currentPage != dialog.adapter.itemCount - 1) {
                    dialog.currentPage++
                    dialog.updateIndicators(dialog.currentPage)
                    b.pager.currentItem = dialog.currentPage
                } else dialog.onDismiss?.invoke()
            }
            20 -> run {
                val fragment = owner as ValbeTroFragment
                val binding = payload as PhoneEntryBinding
                AnalyticsLogger.instance.firebaseAnalytics?.logEvent("forgot_pw_continue", null)
                fragment.hideKeyboard()
                // The activation code comes from the fragment's own binding, while the phone
                // digits come from the payload binding.
                val activationCode = fragment.binding.phoneInput.getTrimmedEditText()
                val d = binding.phoneNumberInput.getTrimmedEditText()
                // The prefix is added without checking the digits. For example, "12345678" becomes
                // "85512345678", and an empty input leaves just "855".
                val phoneNumber = "855$d"
                // A code of exactly six characters goes through
                // activationWithSharedCodeRepository. Any other length, including empty, calls
                // requestActivationCode with the same two values instead.
                if (activationCode.length == 6) {
                    val vm = fragment.viewModel
                    ApiResultHandler.execute(
                        vm.activationWithSharedCodeRepository.submitRequest(activationCode, phoneNumber),
                        EmitLoadingAction4(vm),
                        EmitCompletedAction4(vm),
                        ParseSuccessHandler2(vm),
                        HandleErrorHandler4(vm),
                        vm.disposables
                    )
                } else fragment.viewModel.requestActivationCode(activationCode, phoneNumber)
            }
            21 -> run {
                val fragment = owner as ResetUsernameFragment
                val binding = payload as UsernameScreenBinding
                fragment.hideKeyboard()
                val vm = fragment.viewModel
                val username = binding.usernameForm.textInputUsername.getTrimmedLayoutText()
                // Follows the same flow as the username-creation branch, but with the reset
                // handlers and without an analytics event.
                ApiResultHandler.execute(
                    vm.repository.loadConfig(username),
                    ShowLoadingEmitter(vm),
                    HideLoadingEmitter(vm),
                    NavigateEmitter(vm),
                    ErrorHandler(vm),
                    vm.disposables
                )
            }
            22 -> run {
                val image = owner as ImageChooserView
                val delete = payload as View.OnClickListener?
                image.binding.iconC.setImageDrawable(null)
                // The icon is cleared and the view reset before the optional delete listener runs,
                // so that listener sees the emptied state.
                image.resetState()
                if (delete != null) delete.onClick(view)
            }
            23 -> run {
                val dialog = owner as ShareCashierCodeDialog
                val text = payload as CharSequence
                // With no share listener set, the click has no effect.
                dialog.onShareTextListener?.invoke(text)
            }
            24 -> run {
                val viewAction = owner as ((View, Any?) -> Unit)?
                val statusView = payload as StatusInfoView
                // The status view's info text is passed, not the view. A null view throws at !!,
                // but only when an action is present.
                if (viewAction != null) viewAction(view!!, statusView.infoText)
            }
            // The new expanded state is the opposite of the arrow's checked state read at click
            // time, so a checked arrow collapses and an unchecked one expands.
            25 -> (owner as TransactionHistoryInfoSummaryView).setViewSaleInfoExpanded(
                !(payload as DualPanelBinding).leftItem.chkArrowDown.isChecked
            )
            26 -> run {
                val adapter = owner as SingleCheckOptionAdapter
                val bindProfile = payload as BaseViewHolder
                // While selection is locked, the adapter stores the position itself and clears
                // needsRebind instead of calling onSelected. The radio is set only if it is not
                // already checked.
                if (adapter.isSelectionLocked) {
                    // In both paths the payload must be an OutletAdapter holder, or the cast
                    // throws.
                    val dlrHolder = bindProfile as OutletAdapter
                    val position = dlrHolder.adapterPosition
                    adapter.needsRebind = false
                    adapter.selectedIndex = position
                    val cb = dlrHolder.binding.radio
                    if (!cb.isChecked) cb.isChecked = true
                } else {
                    adapter.onSelected((bindProfile as OutletAdapter).adapterPosition)
                }
            }
            27 -> run {
                val adapter = owner as CheckOptionAdapter
                val holder = payload as BaseViewHolder
                // The payload must be a CheckOptionViewHolder. Its position at click time goes to
                // the adapter.
                adapter.onItemClicked((holder as CheckOptionViewHolder).adapterPosition)
            }
            28 -> run {
                val btn = owner as View.OnClickListener
                val popup = payload as PopupMessage
                // The button callback runs before the popup window is dismissed.
                btn.onClick(view)
                popup.popupWindow.dismiss()
            }
            else -> run {
                // Any kind outside 0 to 28 lands here, so such kinds must carry an
                // AnnouncementBottomSheetDialogFragment and a nullable String.
                val fragment = owner as AnnouncementBottomSheetDialogFragment
                val url = payload as String?
                fragment.actionListener?.onNegativeAction(url.orEmpty())
                // A null url is sent as an empty string. The sheet is dismissed even when no
                // action listener is set.
                fragment.dismissSheet()
            }
        }
    }
}
