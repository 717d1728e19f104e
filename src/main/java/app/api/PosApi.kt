/*
 * Declares the merchant app's server endpoints as a Retrofit interface. Each method maps to one
 * POST path, resolved against the Retrofit base URL, and the reply is decoded into the declared
 * model type. A Single emits one decoded response or fails, for example with an HttpException on a
 * non-2xx status. A Completable only signals success or failure and ignores any response body.
 * Body methods take a prebuilt request object, while multipart methods build their form fields one
 * by one and carry their own request_time and hash parts. No request is sent until the returned
 * Single or Completable is subscribed.
 */
package app.api

import app.merchant.model.AbaQrInfoResponse
import app.merchant.model.ActivationWithAccountRequest
import app.merchant.model.ActivationWithAccountResponse
import app.merchant.model.ActivationWithSharedCodeRequest
import app.merchant.model.AddCashierToOutletRequest
import app.merchant.model.AppInfoResponse
import app.merchant.model.BranchLocatorsRequest
import app.merchant.model.BranchLocatorsResponse
import app.merchant.model.BusinessCategoriesResponse
import app.merchant.model.BusinessCategoryRequest
import app.merchant.model.BusinessNameRequest
import app.merchant.model.MerchantEntry
import app.merchant.model.BusinessProfileValteLioResponse
import app.merchant.model.BusinessProfileRequest
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.BusinessProfilesValteLioResponse
import app.merchant.model.BusinessProfilesRequest
import app.merchant.model.BusinessSettingRequest
import app.merchant.model.MerchantUidRequest
import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackRequest
import app.merchant.model.CashbackDetailRequest
import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashierDetailRequest
import app.merchant.model.CashierResponse
import app.merchant.model.CashierStatusRequest
import app.merchant.model.CashiersValteLioRequest
import app.merchant.model.CashiersValteLioResponse
import app.merchant.model.ChangeBusinessNameResponse
import app.merchant.model.ChangePasswordRequest
import app.merchant.model.ChangeUsernameRequest
import app.merchant.model.CheckOutValteLioRequest
import app.merchant.model.CheckOutValteLioResponse
import app.merchant.model.CheckTransactionValteLioRequest
import app.merchant.model.CheckTransactionValteLioResponse
import app.merchant.model.CompletedResponse
import app.merchant.model.ConfirmPinRequest
import app.merchant.model.CorporateMerchantInfo
import app.merchant.model.CreateOutletResponse
import app.merchant.model.DefaultBusinessProfileResponse
import app.merchant.model.DeleteCashierRequest
import app.merchant.model.DeleteOutletRequest
import app.merchant.model.EditCashierRequest
import app.merchant.model.ForgotUsernameAndPasswordSendOtpRequest
import app.merchant.model.GenerateNewInviteCodeRequest
import app.merchant.model.GetAbaQrInfoRequest
import app.merchant.model.InStoreLastTransactionRequest
import app.merchant.model.InStoreLastTransactionResponse
import app.merchant.model.ItemsResponse
import app.merchant.model.LinkTelegramRequest
import app.merchant.model.LinkedCashierOutletResponse
import app.merchant.model.LoginRequest
import app.merchant.model.MiniApp
import app.merchant.model.MiniAppDetailResponse
import app.merchant.model.ValteLioDetailsRequest
import app.merchant.model.MonthYearRequest
import app.merchant.model.MyReferral
import app.merchant.model.MyReferralsRequest
import app.merchant.model.NetSalesResponse
import app.merchant.model.VelteMexPaymentRequest
import app.merchant.model.VelteMexPaymentResponse
import app.merchant.model.OtpCodeAddBusinessResponse
import app.merchant.model.OtpCodeRequest
import app.merchant.model.OtpCodeResponse
import app.merchant.model.OtpRequest
import app.merchant.model.OtpStatusResponse
import app.merchant.model.Outlet
import app.merchant.model.Outlet2
import app.merchant.model.OutletDetailRequest
import app.merchant.model.OutletDetailResponse
import app.merchant.model.OutletNetSalesRequest
import app.merchant.model.OutletRequest
import app.merchant.model.OutletStatusRequest
import app.merchant.model.OutletTrend
import app.merchant.model.OutletsValteLioRequest
import app.merchant.model.OutletsValteLioResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.PaymentLinkResponse
import app.merchant.model.PrimaryOutletRequest
import app.merchant.model.PrimaryOutletResponse
import app.merchant.model.ProfileResponse
import app.merchant.model.QrDetailRequest
import app.merchant.model.QrRequest
import app.merchant.model.QrResponse
import app.merchant.model.RefundingRequest
import app.merchant.model.RemarkRequest
import app.merchant.model.RemarkResponse
import app.merchant.model.RemoveTelegramGroupRequest
import app.merchant.model.ReportExportRequest
import app.merchant.model.ReportResponse
import app.merchant.model.RequestAbaQrByDelivery
import app.merchant.model.RequestAbaQrByDeliveryResponse
import app.merchant.model.RequestAbaQrByPickUp
import app.merchant.model.ResendOtpAddBusinessRequest
import app.merchant.model.ResetPasswordRequest
import app.merchant.model.ResetPinRequest
import app.merchant.model.RolesValteLioResponse
import app.merchant.model.BriteLorRequest
import app.merchant.model.BriteLorResponse
import app.merchant.model.SendOtpAddBusinessRequest
import app.merchant.model.SetPrimaryOrNotifyOwnerRequest
import app.merchant.model.ShufflePinPadRequest
import app.merchant.model.SignedRequest
import app.merchant.model.SuccessResponse
import app.merchant.model.TelegramBotResponse
import app.merchant.model.TermConditionRequest
import app.merchant.model.TermConditionResponse
import app.merchant.model.TipRequest
import app.merchant.model.TipResponse
import app.merchant.model.TogglePaymentMethodRequest
import app.merchant.model.TokenResponse
import app.merchant.model.TransactionDetailsRequest
import app.merchant.model.TransactionPeriodRequest
import app.merchant.model.TransactionReportRequest
import app.merchant.model.TransactionSearchRequest
import app.merchant.model.TransactionStatusResponse
import app.merchant.model.TransactionSummary
import app.merchant.model.TransactionSummaryResponse
import app.merchant.model.UpdateBusinessLogoResponse
import app.merchant.model.UploadOutletBannerResponse
import app.merchant.model.UploadPhotoResponse
import app.merchant.model.User
import app.merchant.model.UserCredentialRequest
import app.merchant.model.UserFeedbackRequest
import app.merchant.model.UserListRequest
import app.merchant.model.UserOutletPinRequest
import app.merchant.model.UserOutletsRequest
import app.merchant.model.UserProfileValteLioResponse
import app.merchant.model.UsernameRequest
import app.merchant.model.VerifyAddBusinessRequest
import app.merchant.model.VerifyAddBusinessResponse
import app.merchant.model.VerifyLinkedBankAccountRequest
import app.merchant.model.VerifyTelegramGroupIdRequest
import app.merchant.model.ZoneValidationRequest
import app.merchant.model.ZoneValidationResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Every endpoint is a POST, including detail and list lookups, so even reads send a request
 * object. The section headings only group the declarations and have no effect at runtime.
 */
interface PosApi {

    // ── Authentication ──

    @POST("v1/login-v1")
    fun login(@Body body: LoginRequest): Single<ProfileResponse>

    /**
     * Returns the same ProfileResponse type as login, so one handler can process the result of
     * either sign-in step.
     */
    @POST("v1/login/verification")
    fun verifyLogin(@Body body: OtpRequest): Single<ProfileResponse>

    /**
     * Only an OtpStatusResponse comes back here; the ProfileResponse comes from verifyLogin, not
     * from this call.
     */
    @POST("v1/login/send-otp")
    fun sendLoginOtp(@Body body: SignedRequest): Single<OtpStatusResponse>

    /**
     * ConfirmPinRequest is also the body of setTimeLockScreen, but here the reply decodes as a
     * full ProfileResponse rather than a SuccessResponse.
     */
    @POST("v1/user/check-token-pin")
    fun checkTokenPin(@Body body: ConfirmPinRequest): Single<ProfileResponse>

    /**
     * As a Completable this reports only success or failure. Nothing in this interface clears
     * local session state, so the caller must do that itself.
     */
    @POST("v1/user/logout")
    fun logout(@Body body: SignedRequest): Completable

    /**
     * authenticateMerchant and authenticateUser share UserCredentialRequest and ProfileResponse
     * and differ only in their path (register/merchant versus user/register).
     */
    @POST("v1/register/merchant/authentication-v1")
    fun authenticateMerchant(@Body body: UserCredentialRequest): Single<ProfileResponse>

    @POST("v1/user/register/authentication-v1")
    fun authenticateUser(@Body body: UserCredentialRequest): Single<ProfileResponse>

    /**
     * This is the first of three calls under forgot-username-pwd. It and the verify-otp step
     * return TokenResponse, while the reset step returns ProfileResponse.
     */
    @POST("v1/user/forgot-username-pwd")
    fun forgotUsernamePassword(@Body body: ForgotUsernameAndPasswordSendOtpRequest): Single<TokenResponse>

    /**
     * Takes OtpCodeRequest, the same body type used by the user and merchant registration OTP
     * checks.
     */
    @POST("v1/user/forgot-username-pwd/verify-otp")
    fun verifyForgotPasswordOtp(@Body body: OtpCodeRequest): Single<TokenResponse>

    /**
     * Ends the forgot-username-pwd calls with a ResetPasswordRequest and yields a ProfileResponse
     * instead of a token.
     */
    @POST("v1/user/forgot-username-pwd/reset-v1")
    fun resetForgotPassword(@Body body: ResetPasswordRequest): Single<ProfileResponse>

    /**
     * Registration with a shared code. Like verifyRegisterOtp and resendUserOtp, it returns a
     * TokenResponse.
     */
    @POST("v1/user/register/code")
    fun registerUser(@Body body: ActivationWithSharedCodeRequest): Single<TokenResponse>

    @POST("v1/user/register/verify-otp")
    fun verifyRegisterOtp(@Body body: OtpCodeRequest): Single<TokenResponse>

    /**
     * Resending takes only the generic SignedRequest, with no request type of its own.
     */
    @POST("v1/user/register/resend-otp")
    fun resendUserOtp(@Body body: SignedRequest): Single<TokenResponse>

    /**
     * The merchant OTP pair decodes OtpCodeResponse, unlike the user OTP pair above, which decodes
     * TokenResponse. The two pairs cannot share a response handler.
     */
    @POST("v1/register/merchant/verify-otp")
    fun verifyMerchantOtp(@Body body: OtpCodeRequest): Single<OtpCodeResponse>

    @POST("v1/register/merchant/resend-otp")
    fun resendMerchantOtp(@Body body: SignedRequest): Single<OtpCodeResponse>

    // ── Registration ──

    @POST("v1/register/merchant/aba-account-v1")
    fun registerAbaAccount(@Body body: ActivationWithAccountRequest): Single<ActivationWithAccountResponse>

    /**
     * The reply type is VerifyAddBusinessResponse, the same type verifyNewProfileOtp returns, even
     * though this path sits under register/merchant.
     */
    @POST("v1/register/merchant/aba-mobile")
    fun registerAbaMobile(@Body body: VerifyLinkedBankAccountRequest): Single<VerifyAddBusinessResponse>

    /**
     * Sends a CorporateMerchantInfo model directly as the body and gets back only a
     * SuccessResponse.
     */
    @POST("v1/register/merchant/submit-contact-info")
    fun submitContactInfo(@Body body: CorporateMerchantInfo): Single<SuccessResponse>

    // ── User Profile ──

    @POST("v1/user/account-info")
    fun getAccountInfo(@Body body: SignedRequest): Single<ProfileResponse>

    /**
     * Looks up a user with CashierDetailRequest and decodes the reply into CashierResponse, the
     * same type createUser, editUser and regenerateUserCode return.
     */
    @POST("v1/user/detail")
    fun getUserDetail(@Body body: CashierDetailRequest): Single<CashierResponse>

    /**
     * The list is wrapped in ItemsResponse, not the PaginatedResponse used by the outlet and user
     * lists below.
     */
    @POST("v1/business-v1")
    fun getBusinesses(@Body body: BusinessProfilesRequest): Single<ItemsResponse<MerchantEntry>>

    /**
     * TransactionSearchRequest is reused as the list body for outlets, users and mini services. A
     * change to that model affects all three calls.
     */
    @POST("v1/outlet-v1")
    fun getOutlets(@Body body: TransactionSearchRequest): Single<PaginatedResponse<Outlet2>>

    @POST("v1/user-v1")
    fun getUsers(@Body body: TransactionSearchRequest): Single<PaginatedResponse<User>>

    /**
     * The get-profile, get-all-business, get-default-business and get-user-roles calls take a
     * plain SignedRequest and return their own ValteLio-named response types.
     */
    @POST("v1/mini-service/get-profile")
    fun getValteLioProfile(@Body body: SignedRequest): Single<UserProfileValteLioResponse>

    @POST("v1/mini-service/get-all-business")
    fun getAllBusinesses(@Body body: SignedRequest): Single<BusinessProfilesValteLioResponse>

    @POST("v1/mini-service/get-default-business")
    fun getDefaultBusiness(@Body body: SignedRequest): Single<BusinessProfileValteLioResponse>

    @POST("v1/mini-service/get-user-roles")
    fun getUserRoles(@Body body: SignedRequest): Single<RolesValteLioResponse>

    /**
     * This is the only mini-service lookup that returns a generic PaginatedResponse; the other
     * get- calls under this prefix use dedicated response types.
     */
    @POST("v1/mini-service/get-services")
    fun getMiniServices(@Body body: TransactionSearchRequest): Single<PaginatedResponse<MiniApp>>

    /**
     * Outlets and staffs need dedicated request types (OutletsValteLioRequest,
     * CashiersValteLioRequest), while the profile, business and role lookups above take only a
     * SignedRequest.
     */
    @POST("v1/mini-service/get-business-outlets")
    fun getBusinessOutlets(@Body body: OutletsValteLioRequest): Single<OutletsValteLioResponse>

    @POST("v1/mini-service/get-staffs")
    fun getStaffs(@Body body: CashiersValteLioRequest): Single<CashiersValteLioResponse>

    // ── Business ──


    @POST("v1/business/settings")
    fun getBusinessSettings(@Body body: BusinessSettingRequest): Single<CashbackSettingsResponse>

    /**
     * Each on/off toggle has its own response type: RemarkResponse here and TipResponse for the
     * tip switch below.
     */
    @POST("v1/business/payment-remark-on-off")
    fun setPaymentRemarkOnOff(@Body body: RemarkRequest): Single<RemarkResponse>

    @POST("v1/business/abapay-tip-on-off-v1")
    fun setAbapayTipOnOff(@Body body: TipRequest): Single<TipResponse>

    /**
     * Returns DefaultBusinessProfileResponse, as selectProfile and enablePaymentMethod do, so one
     * decoder path serves all three calls.
     */
    @POST("v1/business/force-enable-khqr")
    fun forceEnableKhqr(@Body body: SignedRequest): Single<DefaultBusinessProfileResponse>

    @POST("v1/business/select-profile")
    fun selectProfile(@Body body: BusinessProfileRequest): Single<DefaultBusinessProfileResponse>

    /**
     * The detail and edit calls both decode BusinessProfileResponse, although edit takes a
     * BusinessCategoryRequest body.
     */
    @POST("v1/business/detail-v1")
    fun getBusinessDetail(@Body body: BusinessProfileRequest): Single<BusinessProfileResponse>

    @POST("v1/business/edit-v1")
    fun editBusiness(@Body body: BusinessCategoryRequest): Single<BusinessProfileResponse>

    @POST("v1/business/get-categories")
    fun getBusinessCategories(@Body body: SignedRequest): Single<BusinessCategoriesResponse>

    /**
     * ChangeBusinessNameResponse is also what the multipart changeToOfficialName call returns.
     */
    @POST("v1/business/change-business-name")
    fun changeBusinessName(@Body body: BusinessNameRequest): Single<ChangeBusinessNameResponse>

    @POST("v1/business/enable-payment-method-on-off")
    fun enablePaymentMethod(@Body body: TogglePaymentMethodRequest): Single<DefaultBusinessProfileResponse>

    // ── Outlet ──

    @Multipart
    @POST("v1/outlet/create-v1")
    fun createOutlet(
        @Part("business_profile_id") businessProfileId: RequestBody,
        @Part("outlet_name") outletName: RequestBody,
        @Part("outlet_address") outletAddress: RequestBody,
        @Part("outlet_city") outletCity: RequestBody,
        @Part("default_outlet") defaultOutlet: RequestBody,
        @Part("users") users: RequestBody,
        @Part("hash") hash: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part photo: MultipartBody.Part?,
        @Part("current_pin") currentPin: RequestBody?,
        @Part("outlet_latitude") outletLatitude: RequestBody,
        @Part("outlet_longitude") outletLongitude: RequestBody,
    ): Single<CreateOutletResponse>

    /**
     * As a Completable this reports only success or failure; no updated outlet data comes back.
     */
    @POST("v1/outlet/delete")
    fun deleteOutlet(@Body body: DeleteOutletRequest): Completable

    /**
     * getOutletDetail, editOutlet and editOutletOptionFields all decode OutletDetailResponse.
     */
    @POST("v1/outlet/detail")
    fun getOutletDetail(@Body body: OutletDetailRequest): Single<OutletDetailResponse>

    @POST("v1/outlet/edit-v1")
    fun editOutlet(@Body body: OutletRequest): Single<OutletDetailResponse>

    @POST("v1/outlet/edit-option-fields")
    fun editOutletOptionFields(@Body body: SetPrimaryOrNotifyOwnerRequest): Single<OutletDetailResponse>

    /**
     * Returns a SuccessResponse, whereas the matching user toggle setUserActiveStatus is a
     * Completable.
     */
    @POST("v1/outlet/active-status")
    fun setOutletActiveStatus(@Body body: OutletStatusRequest): Single<SuccessResponse>

    /**
     * The request and response types are named PrimaryOutlet even though the path says
     * set-default.
     */
    @POST("v1/outlet/set-default")
    fun setDefaultOutlet(@Body body: PrimaryOutletRequest): Single<PrimaryOutletResponse>

    /**
     * The path names outlets, but the items decode as BusinessProfileResponse rather than as an
     * outlet type.
     */
    @POST("v1/outlet/outlet-list-with-business")
    fun getOutletsWithBusiness(@Body body: SignedRequest): Single<PaginatedResponse<BusinessProfileResponse>>

    /**
     * Yields Outlet items in an ItemsResponse, whereas getOutlets yields Outlet2 items in a
     * PaginatedResponse. The two outlet models are separate types.
     */
    @POST("v1/outlet/outlet-list-for-selected-v1")
    fun listOutletsForSelected(@Body body: UserOutletsRequest): Single<ItemsResponse<Outlet>>

    // ── User ──

    @Multipart
    @POST("v1/user/create-v1")
    fun createUser(
        @Part("business_profile_id") businessProfileId: RequestBody,
        @Part("outlet_id") outletId: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("last_name") lastName: RequestBody,
        @Part("id_card") idCard: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("allow_refund") allowRefund: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
        @Part photo: MultipartBody.Part?,
        @Part("current_pin") currentPin: RequestBody?,
    ): Single<CashierResponse>

    /**
     * Editing sends one body object, unlike createUser, which sends separate multipart fields.
     */
    @POST("v1/user/edit-v1")
    fun editUser(@Body body: EditCashierRequest): Single<CashierResponse>

    /**
     * As a Completable this reports only success or failure and returns no data.
     */
    @POST("v1/user/delete")
    fun deleteUser(@Body body: DeleteCashierRequest): Completable

    /**
     * Returns a ProfileResponse, as changePassword does, while changePin returns only a
     * SuccessResponse.
     */
    @POST("v1/user/change-username-v3")
    fun changeUsername(@Body body: ChangeUsernameRequest): Single<ProfileResponse>

    @POST("v1/user/change-pin-v2")
    fun changePin(@Body body: ResetPinRequest): Single<SuccessResponse>

    @POST("v1/user/change-pwd-v2")
    fun changePassword(@Body body: ChangePasswordRequest): Single<ProfileResponse>

    /**
     * The check result decodes as CompletedResponse, the same type the Telegram save and remove
     * calls return.
     */
    @POST("v1/user/check-username-v1")
    fun checkUsername(@Body body: UsernameRequest): Single<CompletedResponse>

    /**
     * A Completable, unlike setOutletActiveStatus, which decodes a SuccessResponse.
     */
    @POST("v1/user/active-status")
    fun setUserActiveStatus(@Body body: CashierStatusRequest): Completable

    @POST("v1/user/set-time-lock-screen")
    fun setTimeLockScreen(@Body body: ConfirmPinRequest): Single<SuccessResponse>

    /**
     * setTimeLockScreen and setTransactionPeriod both decode only a SuccessResponse.
     */
    @POST("v1/user/set-transaction-period")
    fun setTransactionPeriod(@Body body: TransactionPeriodRequest): Single<SuccessResponse>

    /**
     * Takes a BusinessProfileRequest, but the count comes back as a ReportResponse.
     */
    @POST("v1/user/count-filter-v1")
    fun countFilteredUsers(@Body body: BusinessProfileRequest): Single<ReportResponse>

    @POST("v1/user/my-referrals")
    fun getMyReferrals(@Body body: MyReferralsRequest): Single<PaginatedResponse<MyReferral>>

    /**
     * Filtered by UserListRequest rather than the TransactionSearchRequest that getUsers takes,
     * but it decodes the same PaginatedResponse of User.
     */
    @POST("v1/user/list-for-selected-v1")
    fun listUsersForSelected(@Body body: UserListRequest): Single<PaginatedResponse<User>>

    /**
     * Both this call and setKeyboardType are Completables, so only success or failure is reported.
     */
    @POST("v1/user/remove-welcome-screen")
    fun removeWelcomeScreen(@Body body: SignedRequest): Completable

    @POST("v1/user/set-keyboard-type-v1")
    fun setKeyboardType(@Body body: ShufflePinPadRequest): Completable

    /**
     * Regenerating a code returns the whole CashierResponse, not just the new code.
     */
    @POST("v1/user/create/regenerate-code")
    fun regenerateUserCode(@Body body: GenerateNewInviteCodeRequest): Single<CashierResponse>

    /**
     * Adding a link returns LinkedCashierOutletResponse, while removeUserOutlet takes a
     * UserOutletPinRequest and returns a Completable.
     */
    @POST("v1/user-outlet/add")
    fun addUserOutlet(@Body body: AddCashierToOutletRequest): Single<LinkedCashierOutletResponse>

    @POST("v1/user-outlet/remove")
    fun removeUserOutlet(@Body body: UserOutletPinRequest): Completable

    // ── Transaction & Payment ──

    @POST("v1/instore-transaction")
    @Streaming
    fun getInstoreTransactions(@Body body: ReportExportRequest): Single<ResponseBody>

    /**
     * The v2 path decodes a TransactionSummaryResponse, while the plain instore-transaction call
     * above, with a ReportExportRequest, streams a raw ResponseBody.
     */
    @POST("v1/instore-transaction-v2")
    fun getInstoreTransactionsV2(@Body body: TransactionReportRequest): Single<TransactionSummaryResponse>

    /**
     * Uses the same path as getInstoreTransactionDetailRaw below; this one decodes the reply into
     * TransactionSummary.
     */
    @POST("v1/instore-transaction/detail-v2")
    fun getInstoreTransactionDetail(@Body body: TransactionDetailsRequest): Single<TransactionSummary>

    @POST("v1/instore-transaction/detail-v2")
    @Streaming
    fun getInstoreTransactionDetailRaw(@Body body: TransactionDetailsRequest): Single<ResponseBody>

    /**
     * The refund result decodes as a TransactionStatusResponse.
     */
    @POST("v1/instore-transaction/refund")
    fun refundTransaction(@Body body: RefundingRequest): Single<TransactionStatusResponse>

    @POST("v1/payments/instore-last-transaction")
    fun getInstoreLastTransaction(@Body body: InStoreLastTransactionRequest): Single<InStoreLastTransactionResponse>

    @POST("v1/qr/qrString")
    fun getQrString(@Body body: QrRequest): Single<QrResponse>

    /**
     * Posts under payment/gateway, not the payments prefix that getInstoreLastTransaction uses.
     */
    @POST("v1/payment/gateway/offline-qr-payment")
    fun submitVelteMexPayment(@Body body: VelteMexPaymentRequest): Single<VelteMexPaymentResponse>

    /**
     * The attachment part is nullable, and Retrofit leaves out a null part, so a link can be sent
     * with only amount, description, request_time and hash.
     */
    @Multipart
    @POST("v1/payment/link")
    fun createPaymentLink(
        @Part("amount") amount: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
        @Part("description") description: RequestBody,
        @Part attachment: MultipartBody.Part?,
    ): Single<PaymentLinkResponse>

    /**
     * checkoutPayment and checkTransaction each take and return their own ValteLio-named types
     * under the mini-service prefix.
     */
    @POST("v1/mini-service/checkout-payment")
    fun checkoutPayment(@Body body: CheckOutValteLioRequest): Single<CheckOutValteLioResponse>

    @POST("v1/mini-service/check-transaction")
    fun checkTransaction(@Body body: CheckTransactionValteLioRequest): Single<CheckTransactionValteLioResponse>

    // ── Analytics ──

    @POST("v1/analytic/data-v2")
    fun getAnalyticData(@Body body: BriteLorRequest): Single<BriteLorResponse>

    /**
     * A MonthYearRequest selects the period, and the results arrive as a PaginatedResponse of
     * OutletTrend.
     */
    @POST("v1/analytic/top-ranking-outlets")
    fun getTopRankingOutlets(@Body body: MonthYearRequest): Single<PaginatedResponse<OutletTrend>>

    /**
     * Takes an OutletNetSalesRequest and decodes a NetSalesResponse.
     */
    @POST("v1/widgets/net-sale")
    fun getNetSale(@Body body: OutletNetSalesRequest): Single<NetSalesResponse>

    /**
     * The path names a QR detail, but the reply decodes as a ProfileResponse.
     */
    @POST("v1/widgets/static-qr-detail")
    fun getStaticQrDetail(@Body body: QrDetailRequest): Single<ProfileResponse>

    // ── Campaign ──

    @POST("v1/campaign/list")
    fun listCampaigns(@Body body: MerchantUidRequest): Single<PaginatedResponse<CashbackCampaign>>

    /**
     * The detail and update calls both decode one CashbackCampaign, as joinCashback does.
     */
    @POST("v1/campaign/detail")
    fun getCampaignDetail(@Body body: CashbackDetailRequest): Single<CashbackCampaign>

    @POST("v1/campaign/update-percentage-and-max-cashback-amount")
    fun updateCampaignCashbackPercentage(@Body body: CashbackRequest): Single<CashbackCampaign>

    @Multipart
    @POST("v1/campaign/join-cashback")
    fun joinCashback(
        @Part("merchant_uid") merchantUid: RequestBody,
        @Part("start_date") startDate: RequestBody,
        @Part("end_date") endDate: RequestBody,
        @Part("period") period: RequestBody,
        @Part banner: MultipartBody.Part?,
        @Part icon: MultipartBody.Part?,
        @Part("cashback_percentage") cashbackPercentage: RequestBody,
        @Part("max_cashback_amount") maxCashbackAmount: RequestBody,
        @Part("current_pin") currentPin: RequestBody?,
        @Part("hash") hash: RequestBody,
        @Part("request_time") requestTime: RequestBody,
    ): Single<CashbackCampaign>

    // ── ABA QR ──

    @POST("v1/request-print-qr/delivery-checkout")
    fun requestDeliveryCheckout(@Body body: RequestAbaQrByDelivery): Single<RequestAbaQrByDeliveryResponse>

    /**
     * Uses the same RequestAbaQrByDelivery body as requestDeliveryCheckout but decodes only a
     * SuccessResponse instead of RequestAbaQrByDeliveryResponse.
     */
    @POST("v1/request-print-qr/free-delivery")
    fun requestFreeDelivery(@Body body: RequestAbaQrByDelivery): Single<SuccessResponse>

    @POST("v1/request-print-qr/pickup-at-branch")
    fun requestPickupAtBranch(@Body body: RequestAbaQrByPickUp): Single<SuccessResponse>

    /**
     * Takes a GetAbaQrInfoRequest and decodes an AbaQrInfoResponse.
     */
    @POST("v1/request-print-qr/last-request-qr-info")
    fun getLastRequestQrInfo(@Body body: GetAbaQrInfoRequest): Single<AbaQrInfoResponse>

    /**
     * Takes a ZoneValidationRequest and decodes a ZoneValidationResponse.
     */
    @POST("v1/request-print-qr/zone-validation")
    fun validateZone(@Body body: ZoneValidationRequest): Single<ZoneValidationResponse>

    // ── Media Upload ──

    @Multipart
    @POST("v1/user/upload-user-photo")
    fun uploadUserPhoto(
        @Part photo: MultipartBody.Part,
        @Part("_staticVal") staticVal: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<UploadPhotoResponse>

    /**
     * photo is non-null here, unlike the optional photo in createUser. Retrofit writes the parts
     * in parameter order, so the photo comes last in this call but first in uploadUserPhoto.
     */
    @Multipart
    @POST("v1/user/upload-cashier-photo")
    fun uploadCashierPhoto(
        @Part("user_id") userId: RequestBody,
        @Part("_staticVal") staticVal: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
        @Part photo: MultipartBody.Part,
    ): Single<UploadPhotoResponse>

    /**
     * The logo part is required here, whereas the profile setup calls declare logo as nullable.
     */
    @Multipart
    @POST("v1/business/upload-logo-v1")
    fun uploadBusinessLogo(
        @Part("business_profile_id") businessProfileId: RequestBody,
        @Part("_staticVal") staticVal: RequestBody,
        @Part logo: MultipartBody.Part,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<UpdateBusinessLogoResponse>

    /**
     * The banner part is required, and the outlet is named by a user-supplied outlet_id field.
     */
    @Multipart
    @POST("v1/outlet/upload-banner")
    fun uploadOutletBanner(
        @Part("outlet_id") outletId: RequestBody,
        @Part("_staticVal") staticVal: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
        @Part banner: MultipartBody.Part,
    ): Single<UploadOutletBannerResponse>

    // ── Telegram ──

    @POST("v1/outlet/telegram/save")
    fun saveTelegram(@Body body: LinkTelegramRequest): Single<CompletedResponse>

    /**
     * The test call decodes TelegramBotResponse, while save and remove decode CompletedResponse.
     */
    @POST("v1/outlet/telegram/test")
    fun testTelegram(@Body body: VerifyTelegramGroupIdRequest): Single<TelegramBotResponse>

    @POST("v1/outlet/telegram/remove")
    fun removeTelegram(@Body body: RemoveTelegramGroupRequest): Single<CompletedResponse>

    // ── Info ──

    @POST("v1/term-condition/get-term-condition")
    fun getTermCondition(@Body body: TermConditionRequest): Single<TermConditionResponse>

    /**
     * Takes a plain SignedRequest and decodes an AppInfoResponse.
     */
    @POST("v1/info/contact-v1")
    fun getContactInfo(@Body body: SignedRequest): Single<AppInfoResponse>

    /**
     * Feedback returns only a SuccessResponse.
     */
    @POST("v1/info/feedback")
    fun sendFeedback(@Body body: UserFeedbackRequest): Single<SuccessResponse>

    // ── Map ──

    @POST("v1/map/locations")
    fun getMapLocations(@Body body: BranchLocatorsRequest): Single<BranchLocatorsResponse>

    // ── Mini-App ──

    @POST("v1/sandbox/aba_merchant/mini-service/get-service-detail")
    fun getServiceDetail(@Body body: ValteLioDetailsRequest): Single<MiniAppDetailResponse>

    // ── Profile Setup ──

    @Multipart
    @POST("v1/business/setup-profile-official-name")
    fun setupProfileOfficialName(
        @Part("business_name") businessName: RequestBody,
        @Part("business_type_id") businessTypeId: RequestBody,
        @Part("address") address: RequestBody,
        @Part("description") description: RequestBody,
        @Part("city") city: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part logo: MultipartBody.Part?,
        @Part banner: MultipartBody.Part?,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<ProfileResponse>

    /**
     * Compared with setupProfileOfficialName, this call has no description or banner part but adds
     * use_acc_name_as_business_name.
     */
    @Multipart
    @POST("v1/business/setup-profile")
    fun setupProfile(
        @Part("business_name") businessName: RequestBody,
        @Part("business_type_id") businessTypeId: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part logo: MultipartBody.Part?,
        @Part("use_acc_name_as_business_name") useAccNameAsBusinessName: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<ProfileResponse>

    /**
     * current_pin is non-null here, while createOutlet, createUser and joinCashback declare it
     * nullable.
     */
    @Multipart
    @POST("v1/business/change-to-official-name")
    fun changeToOfficialName(
        @Part("business_profile_id") businessProfileId: RequestBody,
        @Part("business_name") businessName: RequestBody,
        @Part("business_type_id") businessTypeId: RequestBody,
        @Part("current_pin") currentPin: RequestBody,
        @Part("description") description: RequestBody,
        @Part logo: MultipartBody.Part?,
        @Part banner: MultipartBody.Part?,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<ChangeBusinessNameResponse>

    /**
     * The new-profile register and resend-otp calls both return OtpCodeAddBusinessResponse, and
     * verify-otp returns VerifyAddBusinessResponse.
     */
    @POST("v1/business/new-profile/register")
    fun registerNewProfile(@Body body: SendOtpAddBusinessRequest): Single<OtpCodeAddBusinessResponse>

    @POST("v1/business/new-profile/verify-otp")
    fun verifyNewProfileOtp(@Body body: VerifyAddBusinessRequest): Single<VerifyAddBusinessResponse>

    @POST("v1/business/new-profile/resend-otp")
    fun resendNewProfileOtp(@Body body: ResendOtpAddBusinessRequest): Single<OtpCodeAddBusinessResponse>

    /**
     * Has the same fields as setupProfile plus a business_token part.
     */
    @Multipart
    @POST("v1/business/new-profile/setup")
    fun setupNewProfile(
        @Part("business_name") businessName: RequestBody,
        @Part("business_type_id") businessTypeId: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part logo: MultipartBody.Part?,
        @Part("business_token") businessToken: RequestBody,
        @Part("use_acc_name_as_business_name") useAccNameAsBusinessName: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<ProfileResponse>

    /**
     * Has the same fields as setupProfileOfficialName plus a business_token part.
     */
    @Multipart
    @POST("v1/business/new-profile/setup-official-name")
    fun setupNewProfileOfficialName(
        @Part("business_name") businessName: RequestBody,
        @Part("business_type_id") businessTypeId: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part logo: MultipartBody.Part?,
        @Part banner: MultipartBody.Part?,
        @Part("description") description: RequestBody,
        @Part("business_token") businessToken: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("hash") hash: RequestBody,
    ): Single<ProfileResponse>

}
