package app.dispatch

import app.businessprofile.PaymentOptionAgreementDialog

/**
 * The business profile screens' branches of the merged DelegatingCallback: [kind] 4 is the payment
 * option agreement sheet's listener, whose [target] is the BusinessProfileDetailsFragment that
 * opened it (the sheet's accept button reads it back).
 */
class BusinessProfileCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : PaymentOptionAgreementDialog.AgreementListener
