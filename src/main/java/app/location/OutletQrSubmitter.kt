/*
 * Builds an outlet QR for the chosen sticker and hands it to the QR helper view for saving. It
 * combines the merchant profile from bindingRoot, the QrResponse stored in selectedOutlet and the
 * outlet passed as ARG_SELECTED_OUTLET. The helper is bound first and then asked for gallery
 * access. If the profile, selectedOutlet or the outlet argument is missing, nothing happens.
 */
package app.location

import app.solmelin.FragmentHolder
import app.merchant.model.OutletQr
import app.merchant.model.OutletSummary
import app.payway.model.QrSticker
import app.photo.SavedQrView
import kotlin.jvm.internal.Lambda

class OutletQrSubmitter(private val owner: MapFragment) : Lambda<Unit>(1), (QrSticker) -> Unit {

    override fun invoke(sticker: QrSticker) {
        // A null bindingRoot value skips everything.
        owner.bindingRoot.value?.let { profile ->
            val outlet = owner.requireArguments().getParcelable<OutletSummary>("ARG_SELECTED_OUTLET")

            // Building from the selected outlet needs both selectedOutlet and the outlet argument.
            // If either is null there is no QR to save, and nothing is bound.
            val logo = owner.selectedOutlet?.let { selected ->
                outlet?.let { o ->
                    OutletQr(
                        logo = profile.merchant.logo,
                        currency = profile.merchant.currency.orEmpty(),
                        qrId = selected.qrId,
                        amount = 0.0,
                        timeOut = selected.qrLifeTime,
                        qrString = selected.qrString,
                        paymentMethods = selected.paymentMethods,
                        type = selected.qrType,
                        outletName = o.outletNameSrc
                    )
                }
            } ?: return@let

            val qrView = owner.fragmentHolder.helper.value
            // The sticker key's rawValue picks the sticker type.
            qrView.bindOutletQr(
                logo,
                outletLogoKey = profile.merchant.accountHolderName,
                accountNumber = profile.merchant.account.orEmpty(),
                stickerType = sticker.key.rawValue
            )
            // Gallery access is requested only after the QR has been bound.
            qrView.requestGalleryAccess()
        }
    }
}
