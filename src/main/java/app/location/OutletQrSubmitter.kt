package app.location

import app.business.BusinessTabFragment
import app.solmelin.FragmentHolder
import app.merchant.model.OutletQr
import app.merchant.model.OutletSummary
import app.payway.model.QrSticker
import app.photo.SavedQrView
import kotlin.jvm.internal.Lambda

class OutletQrSubmitter(private val owner: MapFragment) : Lambda<Unit>(1), (QrSticker) -> Unit {

    override fun invoke(sticker: QrSticker) {
        // Nothing is bound or saved while the binding root holds no value.
        owner.bindingRoot.value?.let { profile ->
            val outlet = owner.requireArguments().getParcelable<OutletSummary>("ARG_SELECTED_OUTLET")

            // Building from the selected outlet needs both selectedOutlet and the outlet argument.
            // If either is null, the business tab's current outlet QR is used instead.
            val logo = owner.selectedOutlet?.let { selected ->
                outlet?.let { o ->
                    OutletQr(
                        merchantLogoUrl = profile.merchant.logoUrl,
                        currency = profile.merchant.currency,
                        qrId = selected.qrId,
                        amount = 0.0,
                        qrLifeTime = selected.qrLifeTime,
                        qrString = selected.qrString,
                        paymentMethods = selected.paymentMethods,
                        qrType = selected.qrType,
                        outletLabel = o.outletNameSrc
                    )
                }
            } ?: (owner.businessTabSource as BusinessTabFragment).outletQrSource.currentOutletQr()

            val qrView = (owner.fragmentHolder.value as FragmentHolder).helper.value as SavedQrView
            qrView.bindOutletQr(
                qr = logo,
                outletLabel = profile.merchant.name,
                accountNumber = profile.merchant.accountNumber,
                stickerName = sticker.key.code()
            )
            // Gallery access is requested only after the view has been bound with the QR and
            // sticker name.
            qrView.requestGalleryAccess()
        }
    }
}
