/*
 * Given an optional multipart part, calls createOutlet on the repository's service. The captured
 * strings are converted to text bodies, and three RequestBody values pass through unchanged. The
 * returned Single is the service call itself, with no mapping or storing.
 */
package app.merchant

import app.util.Optional
import app.merchant.model.CreateOutletResponse
import app.upload.request.toTextRequestBody
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PaymentRequestLambda(
    private val repository: ProfileRepositoryImpl,
    private val outletId: String,
    private val prefixPhone: String,
    private val onlineLink: String,
    private val logoFile: RequestBody,
    private val phoneNumber: String,
    private val countryCode: String,
    private val updateUrl: String,
    private val invoiceX: String,
    private val outletName: RequestBody,
    private val storeId: RequestBody
) : Function1<Optional<MultipartBody.Part>, Single<CreateOutletResponse>> {
    /**
     * The argument order must match the parameters of createOutlet. One slot gets a text body
     * built from an empty string, and data.value fills the slot after storeParam.
     */
    override fun invoke(data: Optional<MultipartBody.Part>): Single<CreateOutletResponse> {
        val service = repository.service
        val updateParam = toTextRequestBody(onlineLink)
        val phoneParam = toTextRequestBody(phoneNumber)
        val prefixParam = toTextRequestBody(countryCode)
        val storeParam = toTextRequestBody(updateUrl)
        return service.createOutlet(
            toTextRequestBody(outletId),
            toTextRequestBody(prefixPhone),
            updateParam,
            logoFile,
            phoneParam,
            toTextRequestBody(""),
            prefixParam,
            storeParam,
            data.value,
            toTextRequestBody(invoiceX),
            outletName,
            storeId
        )
    }
}
