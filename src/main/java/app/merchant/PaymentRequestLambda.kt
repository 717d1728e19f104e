package app.merchant

import app.util.Optional
import app.upload.request.RequestBodies

/**
 * Creates an outlet from fixed text fields plus the part carried in the incoming Optional.
 */
class PaymentRequestLambda(
    private val repository: ProfileRepositoryImpl,
    private val outletId: String,
    private val prefixPhone: String,
    private val onlineLink: String,
    private val logoFile: po.a0_2,
    private val phoneNumber: String,
    private val countryCode: String,
    private val updateUrl: String,
    private val invoiceX: String,
    private val outletName: po.a0_2,
    private val storeId: po.a0_2
) : Function1<Optional<po.v_2.c_2>, Any> {
    override fun invoke(data: Optional<po.v_2.c_2>): Any {
        val service = repository.service
        val updateParam = RequestBodies.toTextRequestBody(onlineLink)
        val phoneParam = RequestBodies.toTextRequestBody(phoneNumber)
        val prefixParam = RequestBodies.toTextRequestBody(countryCode)
        val storeParam = RequestBodies.toTextRequestBody(updateUrl)
        // Arguments are positional. The sixth is always an empty text body, and the ninth is
        // data.value passed through as is.
        return service.createOutlet(
            RequestBodies.toTextRequestBody(outletId),
            RequestBodies.toTextRequestBody(prefixPhone),
            updateParam,
            logoFile,
            phoneParam,
            RequestBodies.toTextRequestBody(""),
            prefixParam,
            storeParam,
            data.value,
            RequestBodies.toTextRequestBody(invoiceX),
            outletName,
            storeId
        )
    }
}
