package app.merchant

import app.api.PosApi
import app.api2.AccountApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BusinessCategoriesResponse
import app.merchant.model.BusinessCategoryRequest
import app.merchant.model.BusinessNameRequest
import app.merchant.model.BusinessProfileRequest
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.BusinessProfilesRequest
import app.merchant.model.ChangeBusinessNameResponse
import app.merchant.model.DefaultBusinessProfileResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OtpCodeAddBusinessResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.ProfileResponse
import app.merchant.model.RemarkRequest
import app.merchant.model.RemarkResponse
import app.merchant.model.ResendOtpAddBusinessRequest
import app.merchant.model.SendOtpAddBusinessRequest
import app.merchant.model.SignedRequest
import app.merchant.model.TipRequest
import app.merchant.model.TipResponse
import app.merchant.model.TogglePaymentMethodRequest
import app.merchant.model.UpdateBusinessLogoResponse
import app.merchant.model.UploadPhotoResponse
import app.merchant.model.VerifyAddBusinessRequest
import app.merchant.model.VerifyAddBusinessResponse
import app.preferences.ContentView
import app.upload.request.buildImagePart
import app.upload.request.toTextRequestBody
import app.util.BundleUtils
import app.util.Optional
import io.reactivex.Single

/**
 * Business profiles: the list and the selected business, setting one up (also as an extra
 * business, with or without the official name), name, category, logo, remark, tip and payment
 * method switches, KHQR, categories and the user's photo. PINs are sent encrypted; every request
 * is signed with its fields, the request time and the session token.
 */
class MerchantRemoteRepository(
    val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : AccountApi {

    override val client: MerchantProfileResponse?
        get() = preference.state

    override fun getUserId(): String? = preference.state?.user?.id

    /** Sends the code for adding a business again (token from findAccounts). */
    override fun loadAccount(accountType: String?): Single<OtpCodeAddBusinessResponse> {
        val request = ResendOtpAddBusinessRequest(accountType.orEmpty(), BundleUtils.currentTime())
        request.hash = cryptUtil.sign(request.token, request.timestamp, preference.name)
        return service.resendNewProfileOtp(request)
    }

    /** Turns KHQR payments on for the selected business. */
    override fun getDefaultAccount(): Single<DefaultBusinessProfileResponse> {
        val request = SignedRequest(BundleUtils.currentTime())
        request.hash = cryptUtil.sign(preference.name, request.requestTime)
        return service.forceEnableKhqr(request).doOnSuccess {
            preference.state?.let { state ->
                state.clearForceEnableKhqr()
                preference.setState(state)
            }
            applySelectedBusiness(it, false)
        }
    }

    /** Uploads the user's photo at path. */
    override fun deleteAccount(path: String?): Single<UploadPhotoResponse> {
        val requestTime = BundleUtils.currentTime()
        val staticVal = "upload-user-photo"
        val hash = cryptUtil.sign(staticVal, requestTime, preference.name)
        return Single.fromCallable { requireNotNull(buildImagePart(path, "photo", null)) }
            .flatMap {
                service.uploadUserPhoto(it, toTextRequestBody(staticVal), toTextRequestBody(requestTime), toTextRequestBody(hash))
            }
    }

    /** Makes business request the selected one. */
    override fun changePin(request: String?): Single<DefaultBusinessProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val body = BusinessProfileRequest(
            request.orEmpty(), requestTime, cryptUtil.sign(request, requestTime, preference.name)
        )
        return service.selectProfile(body).doOnSuccess { applySelectedBusiness(it, true) }
    }

    /**
     * Sets up the business under its official name: name, category, address, description,
     * document path, logo path, city and position.
     */
    override fun submitForm(
        request: String?,
        name: String?,
        phone: String?,
        email: String?,
        address: String?,
        city: String?,
        country: String?,
        latitude: Double,
        longitude: Double
    ): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val hash = cryptUtil.sign(
            request, name, phone, email, country, latitude.toString(), longitude.toString(),
            requestTime, preference.name
        )
        return Single.fromCallable {
            Pair(Optional(buildImagePart(city, "logo", null)), Optional(buildImagePart(address, "banner", 1200)))
        }.flatMap { (logo, document) ->
            service.setupProfileOfficialName(
                toTextRequestBody(request.orEmpty()),
                toTextRequestBody(name.orEmpty()),
                toTextRequestBody(phone.orEmpty()),
                toTextRequestBody(email.orEmpty()),
                toTextRequestBody(country.orEmpty()),
                toTextRequestBody(latitude.toString()),
                toTextRequestBody(longitude.toString()),
                logo.value,
                document.value,
                toTextRequestBody(requestTime),
                toTextRequestBody(hash)
            )
        }.doOnSuccess { BundleUtils.storeProfile(it, preference, null) }
    }

    /** Starts adding a business: settlement account and phone; the code goes to that phone. */
    override fun findAccounts(accountName: String?, accountType: String?): Single<OtpCodeAddBusinessResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = SendOtpAddBusinessRequest(null, accountName.orEmpty(), accountType.orEmpty(), requestTime, null)
        request.hash = cryptUtil.sign(accountName, accountType, requestTime, preference.name)
        return service.registerNewProfile(request)
    }

    /**
     * Changes business url to its official name: name, category, PIN, document path, document
     * part name and comment.
     */
    override fun updateAccount(
        url: String?,
        name: String?,
        phone: String?,
        email: String?,
        address: String?,
        city: String?,
        country: String?
    ): Single<ChangeBusinessNameResponse> {
        val requestTime = BundleUtils.currentTime()
        val pin = cryptUtil.encrypt(email.orEmpty())
        val hash = cryptUtil.sign(url, name, phone, pin, country, requestTime, preference.name)
        return Single.fromCallable { Optional(buildImagePart(address, city ?: "banner", 1200)) }
            .flatMap { document ->
                service.changeToOfficialName(
                    toTextRequestBody(url.orEmpty()),
                    toTextRequestBody(name.orEmpty()),
                    toTextRequestBody(phone.orEmpty()),
                    toTextRequestBody(pin),
                    toTextRequestBody(country.orEmpty()),
                    null,
                    document.value,
                    toTextRequestBody(requestTime),
                    toTextRequestBody(hash)
                )
            }
            .map { SaveBusinessResultHandler(this)(it) }
    }

    /** Changes the category of business request to name. */
    override fun renameAccount(request: String?, name: String?): Single<BusinessProfileResponse> {
        val body = BusinessCategoryRequest(request.orEmpty(), name.orEmpty(), BundleUtils.currentTime(), null)
        body.hash = cryptUtil.sign(body.businessProfileId, body.businessTypeId, body.timestamp, preference.name)
        return service.editBusiness(body).map { ResultForwarder(this)(it) }
    }

    /** Uploads the logo at path reason for business request. */
    override fun cancelAccount(request: String?, reason: String?): Single<UpdateBusinessLogoResponse> {
        val requestTime = BundleUtils.currentTime()
        val staticVal = "upload-logo"
        val hash = cryptUtil.sign(request, staticVal, requestTime, preference.name)
        return Single.fromCallable { requireNotNull(buildImagePart(reason, "logo", null)) }
            .flatMap {
                service.uploadBusinessLogo(
                    toTextRequestBody(request.orEmpty()),
                    toTextRequestBody(staticVal),
                    it,
                    toTextRequestBody(requestTime),
                    toTextRequestBody(hash)
                )
            }
            .map { ItemRemovalHandler(this, request.orEmpty())(it) }
    }

    /**
     * Sets up an added business: name, category, address, city, position, logo path, the token
     * from the added business's code check, and whether the account holder's name is used.
     */
    override fun openDeposit(
        accountId: String?,
        currency: String?,
        term: String?,
        product: String?,
        amount: Double,
        rate: Double,
        lang: String?,
        remarks: String?,
        autoRenew: Boolean
    ): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val useAccountName = if (autoRenew) "1" else "0"
        val hash = cryptUtil.sign(
            accountId, currency, term, product, amount.toString(), rate.toString(), remarks,
            useAccountName, requestTime, preference.name
        )
        val setup = LogoUploadLambda(
            this, accountId.orEmpty(), currency.orEmpty(), term.orEmpty(), product.orEmpty(), amount, rate,
            remarks.orEmpty(), toTextRequestBody(useAccountName), requestTime, hash
        )
        return Single.fromCallable { Optional(buildImagePart(lang, "logo", null)) }.flatMap { setup(it) }
    }

    /** Businesses with their outlets, for choosing an outlet. */
    override fun observeOutletsWithBusiness(): Single<PaginatedResponse<BusinessProfileResponse>> {
        val request = SignedRequest(BundleUtils.currentTime())
        request.hash = cryptUtil.sign(request.requestTime, preference.name)
        return service.getOutletsWithBusiness(request)
    }

    /** The user's businesses; the list is also kept for switching business. */
    override fun observeAccounts(): Single<List<BusinessProfileResponse.BusinessProfileSummary>> {
        val requestTime = BundleUtils.currentTime()
        val request = BusinessProfilesRequest(requestTime)
        request.setHash(cryptUtil.sign(requestTime, preference.name))
        return service.getBusinesses(request).map { TransactionListExtractor(this)(it) }
    }

    /**
     * Changes the name of business request to transactionLimit (enabled: the account holder's
     * name), confirmed with the PIN dailyLimit; currency is the business category.
     */
    override fun updateLimits(
        enabled: Boolean,
        request: String?,
        currency: String?,
        dailyLimit: String?,
        transactionLimit: String?
    ): Single<ChangeBusinessNameResponse> {
        val body = BusinessNameRequest(
            request.orEmpty(), transactionLimit.orEmpty(), currency.orEmpty(), cryptUtil.encrypt(dailyLimit.orEmpty()),
            if (enabled) "1" else "0", BundleUtils.currentTime()
        )
        body.hash = cryptUtil.sign(
            body.businessProfileId, body.businessName, body.businessTypeId, body.currentPin,
            body.useAccNameAsBusinessName, body.timestamp, preference.name
        )
        return service.changeBusinessName(body).map { SaveBusinessRetryHandler(this)(it) }
    }

    /** Verifies the code for adding a business (term) with the token purpose. */
    override fun searchAccounts(term: String?, purpose: String?): Single<VerifyAddBusinessResponse> {
        val request = VerifyAddBusinessRequest(term.orEmpty(), purpose.orEmpty(), BundleUtils.currentTime())
        request.hash = cryptUtil.sign(request.otp, request.token, request.timestamp, preference.name)
        return service.verifyNewProfileOtp(request)
    }

    /**
     * Sets up the business: name, category, address, logo path, city, position and whether the
     * account holder's name is used.
     */
    override fun linkAccount(
        url: String?,
        accountNo: String?,
        accountName: String?,
        currency: String?,
        branchId: String?,
        latitude: Double,
        longitude: Double,
        isDefault: Boolean
    ): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val useAccountName = if (isDefault) "1" else "0"
        val hash = cryptUtil.sign(
            url, accountNo, accountName, branchId, latitude.toString(), longitude.toString(),
            useAccountName, requestTime, preference.name
        )
        return Single.fromCallable { Optional(buildImagePart(currency, "logo", null)) }
            .flatMap { logo ->
                service.setupProfile(
                    toTextRequestBody(url.orEmpty()),
                    toTextRequestBody(accountNo.orEmpty()),
                    toTextRequestBody(accountName.orEmpty()),
                    toTextRequestBody(branchId.orEmpty()),
                    toTextRequestBody(latitude.toString()),
                    toTextRequestBody(longitude.toString()),
                    logo.value,
                    toTextRequestBody(useAccountName),
                    toTextRequestBody(requestTime),
                    toTextRequestBody(hash)
                )
            }
            .doOnSuccess { BundleUtils.storeProfile(it, preference, null) }
    }

    /** Turns the ABA PAY tip of business url on or off (id), confirmed with the PIN type. */
    override fun openLoan(url: String?, id: String?, type: String?): Single<TipResponse> {
        val request = TipRequest(url.orEmpty(), id.orEmpty(), cryptUtil.encrypt(type.orEmpty()), BundleUtils.currentTime(), null)
        request.hash = cryptUtil.sign(request.businessProfileId, request.tipStatus, request.currentPin, request.timestamp, preference.name)
        return service.setAbapayTipOnOff(request)
    }

    /** Details of business accountId with its payment methods; isFavorite is a refresh. */
    override fun setFavorite(accountId: String?, isFavorite: Boolean): Single<BusinessProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = BusinessProfileRequest(accountId.orEmpty(), requestTime, cryptUtil.sign(accountId, requestTime, preference.name))
        return service.getBusinessDetail(request).doOnSuccess { PaymentMethodListUpdater(this, isFavorite)(it) }
    }

    /** The business categories to choose from. */
    override fun observeProfile(): Single<BusinessCategoriesResponse> {
        val request = SignedRequest(BundleUtils.currentTime())
        request.hash = cryptUtil.sign(preference.name, request.requestTime)
        return service.getBusinessCategories(request)
    }

    /**
     * Sets up an added business under its official name: name, category, address, city, position,
     * logo path, document path, description and the added business's token.
     */
    override fun transferFunds(
        request: String?,
        fromAccount: String?,
        toAccount: String?,
        currency: String?,
        amount: Double,
        fee: Double,
        purpose: String?,
        remarks: String?,
        otp: String?,
        lang: String?
    ): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val hash = cryptUtil.sign(
            request, fromAccount, toAccount, currency, amount.toString(), fee.toString(), otp, lang,
            requestTime, preference.name
        )
        return Single.fromCallable {
            Pair(Optional(buildImagePart(purpose, "logo", null)), Optional(buildImagePart(remarks, "banner", 1200)))
        }.flatMap { (logo, document) ->
            service.setupNewProfileOfficialName(
                toTextRequestBody(request.orEmpty()),
                toTextRequestBody(fromAccount.orEmpty()),
                toTextRequestBody(toAccount.orEmpty()),
                toTextRequestBody(currency.orEmpty()),
                toTextRequestBody(amount.toString()),
                toTextRequestBody(fee.toString()),
                logo.value,
                document.value,
                toTextRequestBody(otp.orEmpty()),
                toTextRequestBody(lang.orEmpty()),
                toTextRequestBody(requestTime),
                toTextRequestBody(hash)
            )
        }.doOnSuccess { BundleUtils.storeProfile(it, preference, null) }
    }

    /** Turns the payment remark of business accountId on or off (startDate), confirmed with the PIN endDate. */
    override fun loadHistory(accountId: String?, startDate: String?, endDate: String?): Single<RemarkResponse> {
        val request = RemarkRequest(accountId.orEmpty(), startDate.orEmpty(), cryptUtil.encrypt(endDate.orEmpty()), BundleUtils.currentTime(), null)
        request.hash = cryptUtil.sign(request.businessProfileId, request.remarkStatus, request.currentPin, request.timestamp, preference.name)
        return service.setPaymentRemarkOnOff(request)
    }

    /** Turns payment method status of business request on or off, confirmed with the PIN remarks. */
    override fun createAccount(
        request: String?,
        status: String?,
        branchId: String?,
        remarks: String?
    ): Single<DefaultBusinessProfileResponse> {
        val body = TogglePaymentMethodRequest(
            request.orEmpty(), status.orEmpty(), branchId.orEmpty(), cryptUtil.encrypt(remarks.orEmpty()), BundleUtils.currentTime()
        )
        body.hash = cryptUtil.sign(
            body.businessProfileId, body.paymentMethodId, body.togglePaymentMethod, body.pin, body.timestamp, preference.name
        )
        return service.enablePaymentMethod(body).doOnSuccess { applySelectedBusiness(it, false) }
    }

    /**
     * Keeps the business the server now treats as selected: its merchant and primary outlet go
     * into the stored account, a returned token replaces the session token and, with markDefault,
     * the kept business list marks it as the default one.
     */
    fun applySelectedBusiness(response: DefaultBusinessProfileResponse, markDefault: Boolean) {
        BundleUtils.saveMerchant(preference, response.merchant, response.defaultOutlet)
        response.token?.let { preference.setUserId(it) }
        if (markDefault) {
            preference.getItems()?.let { items ->
                items.forEach { it.isDefault = it.businessProfileId == response.merchant.businessProfileId }
                preference.setItems(items)
            }
        }
    }

    /** Keeps the business's summary in the stored business list; refresh also renews the selected business's logo. */
    fun cacheProfile(response: BusinessProfileResponse, refresh: Boolean) {
        val summary = response.toSummary()
        preference.addItem(summary)
        if (refresh) {
            val state = preference.state ?: return
            if (state.merchant.businessProfileId == summary.businessProfileId) {
                state.merchant.logo = summary.logo
                preference.setState(state)
            }
        }
    }
}
