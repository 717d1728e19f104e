/*
 * Turns an optional logo part into a profile-setup upload. Each captured field becomes a text
 * body, and the call goes to setupNewProfile on the repository's service. The response is stored
 * in the repository's preference before it is passed on. The two Double fields are sent in
 * Kotlin's Double.toString form, so 12.0 goes out as "12.0".
 */
package app.merchant

import app.merchant.model.ProfileResponse
import app.util.Optional
import app.upload.request.toTextRequestBody
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.util.BundleUtils

class LogoUploadLambda(
    private val repository: MerchantRemoteRepository,
    private val name: String,
    private val phone: String,
    private val code: String,
    private val merchantName: String,
    private val businessCategory: Double,
    private val customerSupportPhone: Double,
    private val customerSupportPrefix: String,
    private val deJsonBinding: RequestBody,
    private val websiteUrl: String,
    private val no: String
) : Function1<Optional<MultipartBody.Part>, Single<ProfileResponse>> {
    /**
     * logoOption.value is passed straight into the logo slot, whatever the Optional holds.
     */
    override fun invoke(logoOption: Optional<MultipartBody.Part>): Single<ProfileResponse> {
        val apiService = repository.service
        val nameBody = toTextRequestBody(name)
        val phoneBody = toTextRequestBody(phone)
        val codeBody = toTextRequestBody(code)
        val businessNameBody = toTextRequestBody(merchantName)
        // The two Double values fill the slots named lat and lng in this call, and the order must
        // match the parameters of setupNewProfile.
        val latBody = toTextRequestBody(businessCategory.toString())
        val lngBody = toTextRequestBody(customerSupportPhone.toString())
        val descriptionBody = toTextRequestBody(customerSupportPrefix)
        val websiteBody = toTextRequestBody(websiteUrl)
        val noBody = toTextRequestBody(no)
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
        // Passes null as the masked token, unlike the session save handlers.
        return task.map { response ->
            BundleUtils.storeProfile(
                response,
                repository.preference,
                null
            )
            // Storing runs inside map, so it happens only on success and before subscribers see
            // the response. An error skips it.
            response
        }
    }
}
