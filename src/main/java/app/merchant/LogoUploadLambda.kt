package app.merchant

import app.merchant.model.ProfileResponse
import app.util.Optional
import app.upload.request.RequestBodies
import app.startup.StartupActionC
import app.util.BundleUtils

/**
 * Sends profile setup as multipart text fields plus an optional logo part, then stores the
 * returned profile.
 */
class LogoUploadLambda(
    private val repository: MerchantRemoteRepository,
    private val name: String,
    private val phone: String,
    private val code: String,
    private val merchantName: String,
    private val businessCategory: Double,
    private val customerSupportPhone: Double,
    private val customerSupportPrefix: String,
    private val deJsonBinding: po.a0_2,
    private val websiteUrl: String,
    private val no: String
) : Function1<Optional<po.v_2.c_2>, pk.j_2<Any, Any>> {
    override fun invoke(logoOption: Optional<po.v_2.c_2>): pk.j_2<Any, Any> {
        val apiService = repository.service
        val nameBody = RequestBodies.toTextRequestBody(name)
        val phoneBody = RequestBodies.toTextRequestBody(phone)
        val codeBody = RequestBodies.toTextRequestBody(code)
        val businessNameBody = RequestBodies.toTextRequestBody(merchantName)
        // The two Double fields go through toString, so 11.5 becomes "11.5" and 3.0 becomes "3.0".
        val latBody = RequestBodies.toTextRequestBody(businessCategory.toString())
        val lngBody = RequestBodies.toTextRequestBody(customerSupportPhone.toString())
        val descriptionBody = RequestBodies.toTextRequestBody(customerSupportPrefix)
        val websiteBody = RequestBodies.toTextRequestBody(websiteUrl)
        val noBody = RequestBodies.toTextRequestBody(no)
        val task =
            apiService.setupNewProfile(
                nameBody,
                phoneBody,
                codeBody,
                businessNameBody,
                latBody,
                lngBody,
                logoOption.value,
                descriptionBody,
                deJsonBinding,
                websiteBody,
                noBody
            )
        // Passes null as the masked token, unlike the session save handlers. A response that is
        // not a ProfileResponse throws ClassCastException.
        val function = StartupActionC<Any, Any>(14) { response ->
            BundleUtils.storeProfile(
                response as ProfileResponse,
                repository.preference,
                null
            )
            response
        }
        return pk.j_2(task, function)
    }
}
