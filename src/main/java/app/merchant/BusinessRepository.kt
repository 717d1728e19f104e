package app.merchant

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BusinessSettingRequest
import app.merchant.model.CashbackRequest2
import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashbackSetupParam
import app.merchant.model.MerchantUidRequest
import app.preferences.ContentView
import app.startup.StartupActionA
import app.startup.StartupActionC
import app.upload.request.RequestBodies
import app.api2.ProfileApi
import app.util.BundleUtils

/**
 * Each call pairs an immediate Unit source with a deferred signed request. Timestamps and
 * signatures are computed inside the lambda, not when the method is called.
 */
class BusinessRepository constructor(
    private val apiService: PosApi,
    private val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : ProfileApi {

    override fun fetchRates(
        page: Int,
        businessId: String
    ): pk.g_2<Unit, Any> {
        val baseCall = ek.p_2.c(Unit)

        val authenticatedCall = StartupActionA<Unit, Any>(
            11
        ) {
            val strPage = page.toString()
            val timestamp = BundleUtils.currentTimestamp()
            val request = MerchantUidRequest(businessId, strPage, timestamp)
            // Page goes out as a string. "25" is part of the signature but not of the request.
            val signature = cryptUtil.sign(
                preference.name, request.merchantUid,
                request.timestamp,
                page.toString(),
                "25"
            )
            request.hash = signature

            apiService.listCampaigns(request)
        }

        return pk.g_2(baseCall, authenticatedCall)
    }

    override fun fetchByType(
        type: String,
        cpUid: CashbackSetupParam
    ): pk.g_2<Unit, Any> {
        val baseCall = ek.p_2.c(Unit)

        val authenticatedCall = StartupActionC<Unit, Any>(16) {
            val timestamp = BundleUtils.currentTimestamp()

            // The value encrypted here is type. That result is both signed and sent.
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

            // A null cpUid or effectiveDate is sent as an empty string.
            val request = CashbackRequest2(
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

        return pk.g_2(baseCall, authenticatedCall)
    }

    override fun fetchByTypeAndCode(
        subType: String,
        code: String,
        cashbackParam: CashbackSetupParam,
    ): pk.g_2<Unit, Any> {
        val baseCall = ek.p_2.c(Unit)

        val authenticatedCall =
            StartupActionA<Unit, Any>(12) {
                val encryptedCode = cryptUtil.encrypt(code)
                val requestTime = BundleUtils.currentTimestamp()
                // Stores the timestamp on the caller's cashbackParam before signing, so the signed
                // and sent timestamps are the same value.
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
                // The hash is kept on cashbackParam as well and is sent as a text part below.
                cashbackParam.hash = signature

                // Both banners use the same 640 argument; only the image and part name differ.
                val smallBanner = RequestBodies.buildImagePart(
                    cashbackParam.smallImage, "small_banner", 640
                )
                val largeBanner = RequestBodies.buildImagePart(
                    cashbackParam.largeImage, "big_banner", 640
                )

                // Parts are positional: the large banner comes before the small one.
                apiService.joinCashback(
                    RequestBodies.toTextRequestBody(subType),
                    RequestBodies.toTextRequestBody(cashbackParam.cashbackStartDateFormat),
                    RequestBodies.toTextRequestBody(cashbackParam.cashbackEndDateFormat),
                    RequestBodies.toTextRequestBody(cashbackParam.cashbackPeriod.toString()),
                    largeBanner,
                    smallBanner,
                    RequestBodies.toTextRequestBody(cashbackParam.cashbackPercentage),
                    RequestBodies.toTextRequestBody(cashbackParam.cashbackMaxAmount),
                    RequestBodies.toTextRequestBody(encryptedCode),
                    RequestBodies.toTextRequestBody(cashbackParam.hash),
                    RequestBodies.toTextRequestBody(cashbackParam.timeStamp)
                )
            }

        return pk.g_2(baseCall, authenticatedCall)
    }

    override fun fetchByTypeAndCodeBusiness(cashbackId: String): pk.g_2<Unit, Any> {
        val baseCall = ek.p_2.c(Unit)

        // The deferred request for this call is built by RequestSender with cashbackId.
        val authenticatedCall =
            StartupActionC<Unit, Any>(15, RequestSender(cashbackId, this@BusinessRepository))

        return pk.g_2(baseCall, authenticatedCall)
    }

    override fun fetchLimit(businessId: String): ek.p_2<CashbackSettingsResponse> {
        val timestamp = BundleUtils.currentTimestamp()
        // Signs merchant name, timestamp and business id, in that order.
        val signature = cryptUtil.sign(preference.name, timestamp, businessId)
        val baseRequest =
            BusinessSettingRequest(businessId, BundleUtils.currentTimestamp(), signature)
        return apiService.getBusinessSettings(baseRequest)
    }
}
