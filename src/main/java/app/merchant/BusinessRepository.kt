/*
 * Builds signed cashback-campaign and business-settings requests and sends them through PosApi,
 * returning RxJava Singles. Most methods start from Single.just(Unit) and flatMap into a lambda,
 * so the timestamp, encryption and signature are worked out on each subscription rather than when
 * the method is called. observeLimits does this work at once instead. Each signature built here
 * passes preference.name first to cryptUtil.sign, followed by the fields in a fixed order that has
 * to stay as written.
 */
package app.merchant

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BusinessSettingRequest
import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackRequest
import app.merchant.model.PaginatedResponse
import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashbackSetupParam
import app.merchant.model.MerchantUidRequest
import app.preferences.ContentView
import app.upload.request.buildImagePart
import app.upload.request.toTextRequestBody
import io.reactivex.Single
import app.api2.ProfileApi
import app.util.BundleUtils

class BusinessRepository constructor(
    val apiService: PosApi,
    val preference: ContentView,
    val cryptUtil: HmacPasswordEncryptor
) : ProfileApi {

    /**
     * The signed values are the merchant uid, the request time, the page as text and a fixed "25".
     * For page 2 that is (name, businessId, timestamp, "2", "25"). The "25" is not passed to the
     * MerchantUidRequest constructor here.
     */
    override fun fetchRates(
        page: Int,
        businessId: String
    ): Single<PaginatedResponse<CashbackCampaign>> {
        // Because the work sits inside flatMap, a second subscription, such as a retry, builds a
        // new timestamp and signature instead of reusing old ones.
        val baseCall = Single.just(Unit)

        val authenticatedCall: (Unit) -> Single<PaginatedResponse<CashbackCampaign>> = {
            val strPage = page.toString()
            val timestamp = BundleUtils.currentTime()
            val request = MerchantUidRequest(businessId, strPage, timestamp)
            val signature = cryptUtil.sign(
                preference.name, request.merchantUid,
                request.requestTime,
                page.toString(),
                "25"
            )
            request.hash = signature

            apiService.listCampaigns(request)
        }

        return baseCall.flatMap { authenticatedCall(it) }
    }

    /**
     * The type argument is encrypted and both signed and sent. The request gets empty strings for
     * a null cpUid or effectiveDate, but the signature receives those values as they are. The
     * result comes from updateCampaignCashbackPercentage.
     */
    override fun fetchByType(
        type: String,
        cpUid: CashbackSetupParam
    ): Single<CashbackCampaign> {
        val baseCall = Single.just(Unit)

        val authenticatedCall: (Unit) -> Single<CashbackCampaign> = {
            val timestamp = BundleUtils.currentTime()

            val cashbackPercentageEncrypted = cryptUtil.encrypt(type)
            val signature = cryptUtil.sign(
                preference.name,
                timestamp,
                cpUid.cpUid,
                cpUid.cashbackPercentage,
                cpUid.cashbackMaxAmount,
                cashbackPercentageEncrypted,
                cpUid.effectiveDate
            )

            val request = CashbackRequest(
                cpUid.cpUid.orEmpty(),
                cpUid.cashbackPercentage,
                cpUid.cashbackMaxAmount,
                cpUid.effectiveDate.orEmpty(),
                cashbackPercentageEncrypted,
                timestamp,
                signature
            )

            apiService.updateCampaignCashbackPercentage(request)
        }

        return baseCall.flatMap { authenticatedCall(it) }
    }

    /**
     * Mutates cashbackParam: on each subscription its timeStamp and hash are overwritten, so the
     * caller's object keeps the last signed values. The code is encrypted once, and that same
     * ciphertext is both signed and sent.
     */
    override fun fetchByTypeAndCode(
        subType: String,
        code: String,
        cashbackParam: CashbackSetupParam,
    ): Single<CashbackCampaign> {
        val baseCall = Single.just(Unit)

        // The multipart call takes the large banner before the small one, and the text parts
        // follow a different order from the signed values. Both lists must be kept aligned with
        // their receivers separately.
        val authenticatedCall: (Unit) -> Single<CashbackCampaign> =
            {
                val encryptedCode = cryptUtil.encrypt(code)
                val requestTime = BundleUtils.currentTime()
                cashbackParam.timeStamp = requestTime

                val signature = cryptUtil.sign(
                    preference.name,
                    cashbackParam.timeStamp,
                    cashbackParam.cashbackPercentage,
                    cashbackParam.cashbackMaxAmount,
                    cashbackParam.cashbackStartDateFormat,
                    cashbackParam.cashbackEndDateFormat,
                    cashbackParam.cashbackPeriod.toString(),
                    subType,
                    encryptedCode
                )
                cashbackParam.hash = signature

                val smallBanner = buildImagePart(
                    cashbackParam.smallImage, "small_banner", 640
                )
                val largeBanner = buildImagePart(
                    cashbackParam.largeImage, "big_banner", 640
                )

                apiService.joinCashback(
                    toTextRequestBody(subType),
                    toTextRequestBody(cashbackParam.cashbackStartDateFormat),
                    toTextRequestBody(cashbackParam.cashbackEndDateFormat),
                    toTextRequestBody(cashbackParam.cashbackPeriod.toString()),
                    largeBanner,
                    smallBanner,
                    toTextRequestBody(cashbackParam.cashbackPercentage),
                    toTextRequestBody(cashbackParam.cashbackMaxAmount),
                    toTextRequestBody(encryptedCode),
                    toTextRequestBody(cashbackParam.hash),
                    toTextRequestBody(cashbackParam.timeStamp)
                )
            }

        return baseCall.flatMap { authenticatedCall(it) }
    }

    /**
     * The request building is handed to RequestSender with the cashback id and this repository. It
     * is still invoked per subscription through flatMap.
     */
    override fun fetchLimit(cashbackId: String): Single<CashbackCampaign> {
        val baseCall = Single.just(Unit)

        val authenticatedCall = RequestSender(cashbackId, this@BusinessRepository)

        return baseCall.flatMap { authenticatedCall(it) }
    }

    /**
     * The timestamp and signature are fixed when this method is called, so the returned Single is
     * tied to that one signed request.
     */
    override fun observeLimits(businessId: String): Single<CashbackSettingsResponse> {
        val timestamp = BundleUtils.currentTime()
        val signature = cryptUtil.sign(preference.name, timestamp, businessId)
        val baseRequest =
            BusinessSettingRequest(businessId, timestamp, signature)
        return apiService.getBusinessSettings(baseRequest)
    }
}
