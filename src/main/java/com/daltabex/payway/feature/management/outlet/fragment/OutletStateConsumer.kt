/*
 * Turns each OutletEvent into UI changes on the OutletDetailFragment it wraps, running every
 * branch inside with(outletFragment) so that fragment members such as outlet, binding, listener
 * and pinDialogController are used directly. OutletDetails is the main path: it replaces the
 * fragment's outlet and its copy, renders the header, info, cashier list, options menu and
 * disabled or enabled styling, and then the Telegram group. Several other branches read or mutate
 * that stored outlet through outlet?.let, so they leave it alone while it is null. Failures go to
 * the PIN dialog when one is showing and to an error dialog otherwise, and event types not listed
 * here are ignored.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.cashier.dialog.PinDialogArgs

import app.analytics.config.AnalyticsLogger
import app.cashback.ui2.CashierListDialogFragment
import com.daltabex.payway.R
import app.event.AppEvent
import imagefilter.applyGrayscale
import imageloading.loadImage
import outlet.state.OutletEvent
import app.payway.model.SwitchState as OutletSwitch
import solvatra.DeleteOutletWidgetsTask
import app.solvatra.SolvaTraUpdater
import viewext.dimenPixels
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import viewext.setVerticalMargins
import app.ui2.slideDownAndHide
import app.ui2.slideUpIfHidden

/**
 * Holds no state of its own; every flag and view it touches belongs to the wrapped fragment.
 */
class OutletStateConsumer(
    val outletFragment: OutletDetailFragment,
) : (OutletEvent) -> Unit {
    override fun invoke(state: OutletEvent) {
        with(outletFragment) {
            when (state) {
                is OutletEvent.Cancelled -> {
                    listener?.onEditRequested()
                }

                is OutletEvent.Reset -> {
                    listener?.onDeleteRequested()
                }

                is OutletEvent.ServerValidation -> {
                    // Server field errors also end the PIN flow, by passing an Error with no
                    // exception to the PIN dialog controller.
                    pinDialogController.handlePinState(PinDialogArgs.Error(null))
                    // Each field id in formFields is used as an index into inputLayouts(), and
                    // that field gets its message and focus in turn, so with several errors the
                    // last one iterated ends up focused.
                    for ((id, message) in state.formFields) {
                        val inputLayouts = editOutletBottomSheet.inputLayouts()
                        inputLayouts[id].error = message
                        inputLayouts[id].requestFocus()
                    }
                }

                is OutletEvent.Updated -> {
                    val outlet = state.outlet
                    // Raises the fragment's cashierAdded flag; the CashierRemoved and
                    // BannerUploaded branches raise the same flag.
                    cashierAdded = true
                    listener?.onCityRequested()
                    editOutletBottomSheet.collapseSheet()
                    // Pushes a summary of the updated outlet through onOutletSelected before
                    // reloading cashiers and confirming with a success dialog.
                    onOutletSelected(outlet.toSummary())
                    refreshCashiers()
                    showSuccessDialog(getString(R.string.new_changes_are_saved))
                }

                is OutletEvent.OutletDetails -> {
                    val responseDetails = state.response

                    // Must run before outlet is overwritten below. It is true only when an outlet
                    // was already stored and its status() differs from the response's status, so
                    // on first load it is false.
                    val hasTelegramChanged =
                        outlet != null && responseDetails.outlet().status() != outlet?.status()

                    this.outlet = responseDetails.outlet()
                    // Keeps a copy() of the freshly loaded outlet apart from outlet itself, which
                    // other branches here change through its setters.
                    originalOutlet = this.outlet?.copy()
                    applyBusinessProfile(businessProfileSummary)
                    detailsExtra = responseDetails.extra

                    val outletDetails = responseDetails.outlet()
                    // render header
                    val header = binding.header
                    // The name is set as the title of both the collapsing toolbar and the outlet
                    // toolbar.
                    header.collapsingToolbar
                        .setTitle(outletDetails.name())

                    val bannerUrl = outletDetails.banner()
                    binding.header.banner.apply {
                        // A null or empty banner URL shows the ic_no_preview drawable instead of
                        // calling loadImage.
                        if (bannerUrl.isNullOrEmpty())
                            setImageResource(R.drawable.ic_no_preview)
                        else loadImage(bannerUrl)
                    }
                    header.toolbarOutlet.apply {
                        title = outletDetails.name()
                    }
                    binding.outletInfo.apply {
                        tName.text = outletDetails.name()
                        tId.text = outletDetails.outletId()
                        tCategory.text = outletDetails.category()
                    }
                    renderOutlet()

                    // The cashier list is rebuilt from scratch: it is cleared, given the new
                    // summary, then filled with this response's cashiers, so items from an earlier
                    // load are not kept.
                    linkedCashiersAdapter.clearItems()
                    linkedCashiersAdapter.outletSummary = outletDetails.toSummary()
                    linkedCashiersAdapter.appendItems(outletDetails.cashiers())

                    val outletSwitch = outletDetails.status()
                    // manipulate options menu
                    val optMenuView =
                        binding.header.toolbarOutlet.menu
                    // If outlet is null, the elvis branch clears every item from the toolbar menu
                    // instead.
                    outlet?.let {
                        // Delete is visible only when canDelete() returns true.
                        optMenuView.findItem(R.id.menu_delete).isVisible = it.canDelete()
                        // resolve the switch state from its value
                        val switchState = when (it.status()) {
                            OutletSwitch.PRIMARY.value -> OutletSwitch.PRIMARY
                            OutletSwitch.DISABLED.value -> OutletSwitch.DISABLED
                            OutletSwitch.ENABLED.value -> OutletSwitch.ENABLED
                            else -> throw IllegalArgumentException()
                        }
                        when (switchState) {
                            // A PRIMARY status leaves every menu item as it was.
                            OutletSwitch.PRIMARY -> {} // no-op
                            // Disabled: activate is shown and deactivate hidden; menu_more is
                            // shown only for a primary outlet and left untouched otherwise.
                            OutletSwitch.DISABLED -> {
                                if (it.isPrimary()) {
                                    optMenuView.findItem(R.id.menu_more).isVisible = true
                                }
                                optMenuView.findItem(R.id.menu_activate).isVisible = true
                                optMenuView.findItem(R.id.menu_deactivate).isVisible = false
                            }

                            // Enabled: activate is hidden, deactivate is shown only for a
                            // non-primary outlet, and menu_more is hidden only when the outlet is
                            // primary.
                            OutletSwitch.ENABLED -> {
                                if (it.isPrimary()) {
                                    optMenuView.findItem(R.id.menu_more).isVisible =
                                        false
                                }
                                optMenuView.findItem(R.id.menu_activate)
                                    .isVisible = false
                                optMenuView.findItem(R.id.menu_deactivate)
                                    .isVisible = !(outlet?.isPrimary() ?: false)
                            }
                        }
                    } ?: optMenuView.clear()

                    // Styling uses the status of the response's outlet. Disabled gets a
                    // theme-coloured grayscale banner, the status view and zero margins; any other
                    // status clears the filter, restores colorPrimary, hides the status view and
                    // applies dimension-based margins.
                    if (outletSwitch == OutletSwitch.DISABLED.value) {
                        binding.header.apply {
                            banner.setBackgroundColor(banner.getThemeColor(R.color.sloth))
                            banner.applyGrayscale()
                            status.slideUpIfHidden(false)
                            toolbarOutlet.setVerticalMargins(bottom = 0)
                        }

                        with(binding.nestedScrollView) {
                            setVerticalMargins(
                                top = 0,
                            )
                        }
                    } else {
                        // reset color &margin
                        binding.header.banner.colorFilter = null
                        binding.header.apply {
                            banner.colorFilter = null
                            banner.setBackgroundColor(
                                banner.getThemeColor(
                                    R.color.colorPrimary,
                                ),
                            )
                            status.slideDownAndHide()
                            // The margins come from dimension resources through requireContext(),
                            // so this branch needs the fragment to be attached to a context.
                            toolbarOutlet.setVerticalMargins(
                                bottom = requireContext().dimenPixels(R.dimen.outlet_toolbar_extra_margin),
                            )
                        }
                        with(binding.nestedScrollView) {
                            setVerticalMargins(
                                top = requireContext().dimenPixels(R.dimen.outlet_container_overlap_margin),
                            )
                        }
                    }

                    // When a group exists its name and id are shown, and a null id is passed as an
                    // empty string.
                    if (outletDetails.hasTelegramGroup()) {
                        showTelegramGroup(
                            outletDetails.telegramGroupName(),
                            outletDetails.telegramGroupId() ?: "",
                        )
                    } else {
                        hideTelegramGroup()
                    }

                    // onTelegramRequested fires on first load and whenever the status is
                    // unchanged; it is skipped only when a previously stored outlet's status
                    // differs from the new one.
                    if (!hasTelegramChanged) {
                        listener?.onTelegramRequested()
                    }
                }

                is OutletEvent.Failure -> {
                    val e = state.exception
                    if (pinDialogController.pinDialog() == null) {
                        // The dialog shows the exception's message together with
                        // errorCodeDisplay() of its error as the code.
                        showErrorDialog(message = e.message, code = e.error.errorCodeDisplay())
                    } else {
                        pinDialogController.handlePinState(PinDialogArgs.Error(e))
                    }
                }

                is OutletEvent.StatusUpdated -> {
                    val status = state.status

                    listener?.onAddressRequested()
                    showMessage(
                        getString(
                            if (status == OutletSwitch.DISABLED.value) {
                                AnalyticsLogger.instance.firebaseAnalytics
                                    ?.logEvent("sales_point_deactivated", null)
                                R.string.disable_outlet_success
                            } else {
                                R.string.enable_outlet_success
                            },
                        )
                    )

                    // updateStatus is applied to a summary built from outlet, and that summary,
                    // not outlet, is what onOutletSelected receives.
                    outlet?.let {
                        val summary = it.toSummary()
                        summary.updateStatus(status)
                        onOutletSelected(summary)
                    }
                }

                is OutletEvent.Deleted -> {
                    val removedOutletId = state.outletId
                    // Navigation back through the listener comes first, then analytics, the
                    // success dialog and widget cleanup; the widget task and the
                    // AppWidgetOutletDeleted event both carry the removed id.
                    listener?.onBack()
                    AnalyticsLogger.instance.firebaseAnalytics
                        ?.logEvent("sales_point_deleted", null)
                    showSuccessDialog(getString(R.string.delete_outlet_success))
                    val widgetUpdater = SolvaTraUpdater.instance
                    widgetUpdater.postWidgetUpdate(DeleteOutletWidgetsTask(widgetUpdater, removedOutletId))
                    eventBus().post(AppEvent.AppWidgetOutletDeleted(removedOutletId))
                }

                is OutletEvent.CashierRemoved -> {
                    val cashier = state.user
                    cashierAdded = true
                    // The cashier is put back into a list only when a CashierListDialogFragment is
                    // found under this tag; otherwise only the message is shown.
                    val tag = childFragmentManager.findFragmentByTag("CashierListDialogFragment")

                    (tag as? CashierListDialogFragment)?.let { dialog ->
                        val adapter = dialog.cashierAdapter()
                        // removedPositions maps a cashier to the index it was removed from. A
                        // stored index no larger than the list size reinserts it there, and
                        // otherwise it is appended, for example index 2 with 5 items inserts at 2
                        // while index 7 appends it as the sixth; the entry is dropped either way.
                        val removedPositions = adapter.removedPositions
                        val index = removedPositions[cashier]
                        val dataItems = adapter.items
                        if (index != null && index <= dataItems.size) {
                            dataItems.add(index, cashier)
                            adapter.notifyItemInserted(index + 1)
                        } else {
                            dataItems.add(cashier)
                            adapter.notifyItemInserted(dataItems.size)
                        }
                        removedPositions.remove(cashier)
                    }

                    showMessage(getString(R.string.remove_cashier_from_outlet_success))
                }

                is OutletEvent.VerifiedTelegramGroupId -> {
                    // The verified name and id are written onto outlet before the confirmation
                    // appears, and the PIN callback then hands the pin, that outlet and the
                    // verified group to linkTelegramGroup.
                    val verifiedGroup = state.response
                    outlet?.let {
                        it.setTelegramGroupName(verifiedGroup.groupName())
                        it.setTelegramGroupId(verifiedGroup.groupId())

                        telegramBotBottomSheet.showError(null)
                        pinDialogController.showLinkConfirmation(
                            title = getString(R.string.title_linking_telegram_group),
                            identifier = outlet?.name().orEmpty(),
                            botGroupName = verifiedGroup.groupName(),
                            botGroupId = verifiedGroup.groupId(),
                            toText = getString(R.string.to),
                        ) { pin ->
                            linkTelegramGroup(pin, it, verifiedGroup)
                        }

                        // The sheet's error is cleared first, and it collapses only after the link
                        // confirmation has been requested.
                        telegramBotBottomSheet.collapseSheet()
                    }
                }

                is OutletEvent.Cleared -> {
                    showMessage(getString(R.string.msg_telegram_is_linked))
                    // The group shown is read from the stored outlet's fields, with a null id
                    // shown as an empty string.
                    showTelegramGroup(
                        outlet?.telegramGroupName(),
                        outlet?.telegramGroupId().orEmpty(),
                    )
                }

                is OutletEvent.InvalidTelegramGroupId -> {
                    telegramBotBottomSheet.showError(state.message)
                }

                is OutletEvent.Loaded -> {
                    showMessage(getString(R.string.msg_telegram_is_unlinked))
                    // Clears the outlet's Telegram fields, fades out the bot view, blanks its name
                    // and chat id texts, then hides the group.
                    outlet?.let {
                        it.setTelegramGroupName(null)
                        it.setTelegramGroupId(null)
                    }
                    binding.apply {
                        telegramBotView.hideWithFade(false)
                        with(telegramBotView.binding) {
                            tName.text = ""
                            tChatId.text = ""
                        }
                    }
                    hideTelegramGroup()
                }

                is OutletEvent.BannerUploaded -> {
                    val banner = state.banner
                    cashierAdded = true
                    // cashierAdded is raised even for a null or empty banner, but only a non-empty
                    // one is loaded into the header and passed to onOutletSelected inside a fresh
                    // summary.
                    if (!banner.isNullOrEmpty()) {
                        binding.header.banner.loadImage(banner)

                        outlet?.let {
                            val summary = it.toSummary()
                            summary.updateBanner(banner)
                            onOutletSelected(summary)
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
