/*
 * Holds a business profile that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and turns it into a smaller BusinessProfileSummary that can be put into an Android
 * Parcel. toSummary copies the fields the screens use. It turns the integer flags default,
 * allowed_cashback and verified_flag into Booleans, replaces some nulls with defaults and leaves
 * position null. The summary writes itself to a Parcel in a fixed field order, and its CREATOR
 * reads that same order back, so the two must always change together. Each class compares and
 * hashes its fields by hand, and equals and hashCode use the same set of fields, so equal objects
 * share a hash.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

/**
 * Every property starts at null or zero, so a key missing from the JSON keeps that default when
 * Gson builds the object through this class's no-argument constructor. Gson writes the backing
 * fields by reflection, so neither val nor a private setter stops it.
 */
class BusinessProfileResponse {
    /**
     * toSummary passes this on as businessProfileId, which the summary also exposes as id,
     * merchantId and businessId.
     */
    @SerializedName("business_profile_id")
    val id: String? = null

    @SerializedName("company_name")
    var businessName: String? = null

    @SerializedName("account_holder_name")
    var accountHolderName: String? = null

    @SerializedName("account_firstname")
    val accountHolderFirstname: String? = null

    @SerializedName("account_lastname")
    val accountHolderLastname: String? = null

    @SerializedName("company_suffix")
    val businessSuffix: String? = null

    @SerializedName("logo")
    var logo: String? = null

    /**
     * toSummary leaves out merchantType, the three amount limits, settlementPeriod, bankAccount,
     * the two totals, rejectReason, city, the coordinates, businessSetupType, expiredIn, status,
     * token and merchantCategoryCode, so these values exist only on the response.
     */
    @SerializedName("merchant_type")
    val merchantType: MerchantType? = null

    /**
     * The three limits default to 0.0 when the key is absent. equals compares them with
     * Double.compare and hashCode hashes their bit patterns, so 0.0 and -0.0 count as different
     * values.
     */
    @SerializedName("max_amount_per_transaction")
    val maxAmountPerTransaction = 0.0

    @SerializedName("max_amount_per_day")
    val maxAmountPerDay = 0.0

    @SerializedName("max_amount_per_month")
    val maxAmountPerMonth = 0.0

    @SerializedName("settlement_period")
    val settlementPeriod = 0

    /**
     * Only Gson or this class can set it; outside code can only read it. toSummary copies it into
     * the summary, where it is a public var.
     */
    @SerializedName("business_category_id")
    var businessCategoryId: String? = null
        private set

    @SerializedName("business_category")
    var businessCategory: String? = null

    @SerializedName("account")
    val bankAccount: String? = null

    @SerializedName("currency")
    val currency: String? = null

    @SerializedName("total_cashier")
    val totalCashiers = 0

    @SerializedName("total_outlet")
    val totalOutlets = 0

    /**
     * Holds the review step as an integer code. toSummary copies it into the summary's nullable
     * reviewStatus, and stepReview returns it under its JSON name.
     */
    @SerializedName("step_review")
    val reviewStatus = 0

    @SerializedName("reject_reason")
    val rejectReason: String? = null

    @SerializedName("supported_payment_methods")
    var paymentMethods: List<PaymentMethod>? = null

    @SerializedName("city")
    val city: String? = null

    @SerializedName("latitude")
    val latitude: Double? = null

    @SerializedName("longitude")
    val longitude: Double? = null

    /**
     * This raw flag backs isDefault. Only 1 marks the default profile, so 0, 2 or any other value
     * reads as not default.
     */
    @SerializedName("default")
    val default = 0

    @SerializedName("maximum_business_character_name_for_change")
    val businessNameChangeMaxLength = 0

    @SerializedName("maximum_business_character_name")
    val businessNameMaxLength = 0

    @SerializedName("maximum_business_character_prefer_name")
    val businessNamePreferredMaxLength = 0

    @SerializedName("outlets")
    var outlets: List<Outlet>? = null

    @SerializedName("business_name_type")
    val businessSetupType = 0

    @SerializedName("account_type")
    val accountType: AccountType? = null

    @SerializedName("expired_in")
    val expiredIn: String? = null

    @SerializedName("status")
    val status: ErrorStatus? = null

    @SerializedName("token")
    val token: String? = null

    /**
     * Kept as the raw string from the JSON and never parsed here; toSummary and enableTipping pass
     * it on unchanged.
     */
    @SerializedName("enable_abapay_tip")
    var tipStatus: String? = null

    @SerializedName("category_code")
    var merchantCategoryCode: String? = null
        private set

    /**
     * The summary's isInactiveStatus, isDeactivated, isHidden and isSettlementClosed read the copy
     * of this code that toSummary makes: 1 means deactivated and 2 means closed for settlement.
     */
    @SerializedName("deactivate_status")
    val deactivateStatus = 0

    @SerializedName("enable_payment_remark")
    var remarkStatus: String? = null
        private set

    @SerializedName("allow_toggle_tip")
    var allowToggleTip: String? = null

    /**
     * The three private integer flags are read only through conversions. toSummary makes
     * allowedCashback true only when _allowedCashback is 1 and turns a null _cashbackStatus into
     * 0, and isVerified reads _verifiedFlag.
     */
    @SerializedName("allowed_cashback")
    private val _allowedCashback: Int? = null

    @SerializedName("cashback_status")
    private val _cashbackStatus: Int? = null

    @SerializedName("verified_flag")
    private val _verifiedFlag: Int? = null

    @JvmField
    var extras: List<ToggleContract>? = null

    /**
     * Builds a new summary from the current field values. The lists are passed by reference, so
     * the summary and this response share the same paymentMethods and outlets lists. Null first
     * and last names become empty strings because the summary types them as non-null. For example,
     * _allowedCashback = 2 gives allowedCashback false, and _cashbackStatus = null gives
     * cashbackStatus 0.
     */
    fun toSummary(): BusinessProfileSummary {
        return BusinessProfileSummary(
            businessProfileId = id,
            logo = logo,
            businessName = businessName,
            accountHolderName = accountHolderName,
            accountHolderFirstname = accountHolderFirstname ?: "",
            accountHolderLastname = accountHolderLastname ?: "",
            currency = currency,
            businessSuffix = businessSuffix,
            businessCategoryId = businessCategoryId,
            businessCategory = businessCategory,
            businessNameMaxLength = businessNameMaxLength,
            businessNameChangeMaxLength = businessNameChangeMaxLength,
            businessNamePreferredMaxLength = businessNamePreferredMaxLength,
            isDefault = isDefault,
            reviewStatus = reviewStatus,
            paymentMethods = paymentMethods,
            outlets = this.outlets,
            accountType = accountType,
            tipStatus = tipStatus,
            deactivateStatus = deactivateStatus,
            position = null,
            remarkStatus = remarkStatus,
            allowToggleTip = allowToggleTip,
            allowedCashback = _allowedCashback == 1,
            cashbackStatus = _cashbackStatus ?: 0,
            isVerifiedFlag = isVerified,
        )
    }

    @Suppress("unused", "CanBeParameter")
    class BusinessProfileSummary @JvmOverloads internal constructor(
        @JvmField
        val businessProfileId: String?,
        var logo: String? = null,
        @JvmField
        var businessName: String? = null,
        val accountHolderName: String? = null,
        val accountHolderFirstname: String = "",
        val accountHolderLastname: String = "",
        @JvmField
        val currency: String? = null,
        @JvmField
        val businessSuffix: String? = null,
        var businessCategoryId: String? = null,
        var businessCategory: String? = null,
        val businessNameMaxLength: Int = 0,
        val businessNameChangeMaxLength: Int = 0,
        val businessNamePreferredMaxLength: Int = 0,
        var isDefault: Boolean = false,
        var reviewStatus: Int? = null,
        var paymentMethods: List<PaymentMethod>? = null,
        var outlets: List<Outlet>? = null,
        @JvmField
        val accountType: AccountType? = null,
        var tipStatus: String? = null,
        val deactivateStatus: Int = 0,
        @JvmField
        var position: Int? = null,
        var remarkStatus: String? = null,
        @JvmField
        val allowToggleTip: String? = null,
        val allowedCashback: Boolean = false,
        var cashbackStatus: Int = 0,
        @JvmField
        val isVerifiedFlag: Boolean = false
    ) :
        Parcelable {

        @Transient
        val fullName: String =
            "$accountHolderLastname $accountHolderFirstname".trim()

        val isInactiveStatus: Boolean
            get() {
                // True only for 1 (inactive) or 2 (closed for settlement); 0 and any other code
                // count as active, as MerchantStatus reads them.
                return deactivateStatus == 2 || deactivateStatus == 1
            }

        /** The names the outlet picker (app.elnedor) and the widget settings read. */
        val id: String? get() = businessProfileId
        val name: String? get() = businessName
        val category: String? get() = businessCategory
        /** The profile's merchant id, as the outlet screens name it. */
        val merchantId: String? get() = businessProfileId
        /** The business profile id, as the create-cashier and create-outlet PIN steps send it. */
        val businessId: String? get() = businessProfileId
        /** The review status read as the verification status (VerificationStatus values). */
        var verificationStatus: Int?
            get() = reviewStatus
            set(value) { reviewStatus = value }
        /** The names the cashback set-up sheet reads: currency, logo and the verified flag. */
        val businessCurrency: String? get() = currency
        /**
         * businessThumbnailUrl and logoUrl both return logo, so assigning logo changes both.
         */
        val businessThumbnailUrl: String? get() = logo
        val isBusinessVerified: Boolean get() = isVerifiedFlag
        /**
         * The suffix on the business name: the text of the outlet detail's info popup, as the
         * business profile screen's popup shows companySuffix.
         */
        val description: String? get() = businessSuffix
        val logoUrl: String? get() = logo

        /** Deactivated (1), as MerchantProfile.isDeactivated. */
        val isDeactivated: Boolean get() = deactivateStatus == 1

        /** Closed for settlement (2): such a business is left out of the outlet picker. */
        val isHidden: Boolean get() = deactivateStatus == 2

        /** Closed for settlement (deactivate status 2). */
        fun isSettlementClosed(): Boolean = deactivateStatus == 2

        /**
         * Checks the same fields that hashCode mixes, in constructor order, and returns false at
         * the first difference. Lists are compared with their own equals, so element order and
         * each element's equals decide the result.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) {
                return true
            }
            if (other !is BusinessProfileSummary) {
                return false
            }

            if (businessProfileId != other.businessProfileId) {
                return false
            }
            if (logo != other.logo) {
                return false
            }
            if (businessName != other.businessName) {
                return false
            }
            if (accountHolderName != other.accountHolderName) {
                return false
            }
            if (accountHolderFirstname != other.accountHolderFirstname) {
                return false
            }
            if (accountHolderLastname != other.accountHolderLastname) {
                return false
            }
            if (currency != other.currency) {
                return false
            }
            if (businessSuffix != other.businessSuffix) {
                return false
            }
            if (businessCategoryId != other.businessCategoryId) {
                return false
            }
            if (businessCategory != other.businessCategory) {
                return false
            }
            if (businessNameMaxLength != other.businessNameMaxLength) {
                return false
            }
            if (businessNameChangeMaxLength != other.businessNameChangeMaxLength) {
                return false
            }
            if (businessNamePreferredMaxLength != other.businessNamePreferredMaxLength) {
                return false
            }
            if (isDefault != other.isDefault) {
                return false
            }
            if (reviewStatus != other.reviewStatus) {
                return false
            }
            if (paymentMethods != other.paymentMethods) {
                return false
            }

            if (outlets != other.outlets) {
                return false
            }
            // Identity is enough for an enum because each constant exists once; two nulls also
            // count as equal.
            if (accountType !== other.accountType) {
                return false
            }
            if (tipStatus != other.tipStatus) {
                return false
            }

            if (deactivateStatus != other.deactivateStatus) {
                return false
            }
            if (position != other.position) {
                return false
            }
            if (remarkStatus != other.remarkStatus) {
                return false
            }
            if (allowToggleTip != other.allowToggleTip) {
                return false
            }
            if (allowedCashback != other.allowedCashback) {
                return false
            }
            // The last two fields are checked together: if cashbackStatus differs the result is
            // false, otherwise it is whether isVerifiedFlag matches.
            return if (cashbackStatus != other.cashbackStatus) {
                false
            } else isVerifiedFlag == other.isVerifiedFlag
        }

        /**
         * Starts at 0 and, for each field in equals order, multiplies by 31 and adds that field's
         * hash. A null adds 0, a Boolean adds 1 or 0, and an Int adds its own value. For example,
         * when every field is null, empty, zero or false, the result stays 0.
         */
        override fun hashCode(): Int {
            var result = 0
            var temp: Int = 31 * result + if (businessProfileId != null) businessProfileId.hashCode() else 0
            result = temp
            temp = 31 * result + if (logo != null) logo.hashCode() else 0
            result = temp
            temp = 31 * result + if (businessName != null) businessName.hashCode() else 0
            result = temp
            // result is not reassigned here; the next step multiplies temp directly, which gives
            // the same value as storing it first.
            temp = 31 * result + if (accountHolderName != null) accountHolderName.hashCode() else 0
            temp = 31 * temp + accountHolderFirstname.hashCode()
            result = temp
            temp = 31 * result + accountHolderLastname.hashCode()
            result = temp
            temp = 31 * result + if (currency != null) currency.hashCode() else 0
            result = temp
            temp = 31 * result + if (businessSuffix != null) businessSuffix.hashCode() else 0
            result = temp
            temp = 31 * result + if (businessCategoryId != null) businessCategoryId.hashCode() else 0
            result = temp
            temp = 31 * result + if (businessCategory != null) businessCategory.hashCode() else 0
            result = temp
            temp = 31 * result + businessNameMaxLength
            result = temp
            temp = 31 * result + businessNameChangeMaxLength
            result = temp
            temp = 31 * result + businessNamePreferredMaxLength
            result = temp
            temp = 31 * result + if (isDefault) 1 else 0
            result = temp
            temp = 31 * result + if (reviewStatus != null) reviewStatus.hashCode() else 0
            result = temp
            temp = 31 * result + if (paymentMethods != null) paymentMethods.hashCode() else 0
            result = temp
            temp = 31 * result + if (outlets != null) outlets.hashCode() else 0
            result = temp
            temp = 31 * result + if (accountType != null) accountType.hashCode() else 0
            result = temp
            temp = 31 * result + if (tipStatus != null) tipStatus.hashCode() else 0
            result = temp
            temp = 31 * result + deactivateStatus
            result = temp
            temp = 31 * result + if (position != null) position.hashCode() else 0
            result = temp
            temp = 31 * result + if (remarkStatus != null) remarkStatus.hashCode() else 0
            result = temp
            temp = 31 * result + if (allowToggleTip != null) allowToggleTip.hashCode() else 0
            result = temp
            temp = 31 * result + if (allowedCashback) 1 else 0
            result = temp
            temp = 31 * result + cashbackStatus
            result = temp
            return 31 * result + if (isVerifiedFlag) 1 else 0
        }

        /**
         * Labels businessProfileId as id, businessName as name and paymentMethods as
         * paymentMethod, so the log text for these three differs from the property names.
         */
        override fun toString(): String {
            return ("BusinessProfileSummary(id=" + businessProfileId +
                    ", logo=" + logo +
                    ", name=" + businessName +
                    ", accountHolderName=" + accountHolderName +
                    ", accountHolderFirstname=" + accountHolderFirstname +
                    ", accountHolderLastname=" + accountHolderLastname +
                    ", currency=" + currency +
                    ", businessSuffix=" + businessSuffix +
                    ", businessCategoryId=" + businessCategoryId +
                    ", businessCategory=" + businessCategory +
                    ", businessNameMaxLength=" + businessNameMaxLength +
                    ", businessNameChangeMaxLength=" + businessNameChangeMaxLength +
                    ", businessNamePreferredMaxLength=" + businessNamePreferredMaxLength +
                    ", isDefault=" + isDefault +
                    ", reviewStatus=" + reviewStatus +
                    ", paymentMethod=" + paymentMethods +
                    ", outlets=" + outlets +
                    ", accountType=" + accountType +
                    ", tipStatus=" + tipStatus +
                    ", deactivateStatus=" + deactivateStatus +
                    ", position=" + position +
                    ", remarkStatus=" + remarkStatus +
                    ", allowToggleTip=" + allowToggleTip +
                    ", allowedCashback=" + allowedCashback +
                    ", cashbackStatus=" + cashbackStatus +
                    ", isVerifiedFlag=" + isVerifiedFlag +
                    ")")
        }


        /**
         * 0 declares that the Parcel content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the fields in a fixed order that createFromParcel reads back one for one. Adding,
         * removing or moving a field here without the same change there shifts every later read.
         * Each nullable Int and each list is preceded by a presence flag of 1 or 0, and each
         * Boolean is written as 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(businessProfileId)
            out.writeString(logo)
            out.writeString(businessName)
            out.writeString(accountHolderName)
            out.writeString(accountHolderFirstname)
            out.writeString(accountHolderLastname)
            out.writeString(currency)
            out.writeString(businessSuffix)
            out.writeString(businessCategoryId)
            out.writeString(businessCategory)
            out.writeInt(businessNameMaxLength)
            out.writeInt(businessNameChangeMaxLength)
            out.writeInt(businessNamePreferredMaxLength)
            out.writeInt(if (isDefault) 1 else 0)
            // The local copy of the var lets the smart cast to Int hold. For example, reviewStatus
            // 3 writes 1 and then 3, while null writes only 0.
            val reviewStatus = this.reviewStatus
            if (reviewStatus == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(reviewStatus)
            }
            // A list is written as the flag, then its size, then each element through that
            // element's writeToParcel. An empty list therefore writes 1 and then 0, and it reads
            // back as an empty list, not null.
            val paymentMethods = this.paymentMethods
            if (paymentMethods == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(paymentMethods.size)
                for (paymentMethod in paymentMethods) {
                    paymentMethod.writeToParcel(out, flags)
                }
            }
            val outlets = this.outlets
            if (outlets == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(outlets.size)
                for (outlet in outlets) {
                    outlet.writeToParcel(out, flags)
                }
            }
            // The enum is written by its constant name. Renaming a constant makes
            // AccountType.valueOf throw when reading a parcel that holds the old name.
            if (accountType == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(accountType.name)
            }
            // writeString accepts null and readString returns it as null, so the nullable strings
            // need no presence flag.
            out.writeString(tipStatus)
            out.writeInt(deactivateStatus)
            val position = this.position
            if (position == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(position)
            }
            out.writeString(remarkStatus)
            out.writeString(allowToggleTip)
            // createFromParcel reads these last three ints inline as the final constructor
            // arguments, in this same order.
            out.writeInt(if (allowedCashback) 1 else 0)
            out.writeInt(cashbackStatus)
            out.writeInt(if (isVerifiedFlag) 1 else 0)
        }

        companion object {

            /**
             * Builds a new summary with every constructor field taken from other. The lists are
             * the same list objects, not copies, so changes to one summary's paymentMethods or
             * outlets show in the other. The constructor computes fullName again.
             */
            fun copy(other: BusinessProfileSummary): BusinessProfileSummary {
                return BusinessProfileSummary(
                    businessProfileId = other.businessProfileId,
                    logo = other.logo,
                    businessName = other.businessName,
                    accountHolderName = other.accountHolderName,
                    accountHolderFirstname = other.accountHolderFirstname,
                    accountHolderLastname = other.accountHolderLastname,
                    currency = other.currency,
                    businessSuffix = other.businessSuffix,
                    businessCategoryId = other.businessCategoryId,
                    businessCategory = other.businessCategory,
                    businessNameMaxLength = other.businessNameMaxLength,
                    businessNameChangeMaxLength = other.businessNameChangeMaxLength,
                    businessNamePreferredMaxLength = other.businessNamePreferredMaxLength,
                    isDefault = other.isDefault,
                    reviewStatus = other.reviewStatus,
                    paymentMethods = other.paymentMethods,
                    outlets = other.outlets,
                    accountType = other.accountType,
                    tipStatus = other.tipStatus,
                    deactivateStatus = other.deactivateStatus,
                    position = other.position,
                    remarkStatus = other.remarkStatus,
                    allowToggleTip = other.allowToggleTip,
                    allowedCashback = other.allowedCashback,
                    cashbackStatus = other.cashbackStatus,
                    isVerifiedFlag = other.isVerifiedFlag
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<BusinessProfileSummary> =
                object : Parcelable.Creator<BusinessProfileSummary> {
                    // Reads the fields in exactly the order writeToParcel wrote them.
                    override fun createFromParcel(parcel: Parcel): BusinessProfileSummary {
                        val businessProfileId = parcel.readString()
                        val logo = parcel.readString()
                        val businessName = parcel.readString()
                        val accountHolderName = parcel.readString()
                        // writeToParcel writes these two from non-null properties, so the !! below
                        // holds for any parcel it produced.
                        val accountHolderFirstname = parcel.readString()
                        val accountHolderLastname = parcel.readString()
                        val currency = parcel.readString()
                        val businessSuffix = parcel.readString()
                        val businessCategoryId = parcel.readString()
                        val businessCategory = parcel.readString()
                        val businessNameMaxLength = parcel.readInt()
                        val businessNameChangeMaxLength = parcel.readInt()
                        val businessNamePreferredMaxLength = parcel.readInt()
                        // Any nonzero int reads as true, matching the 1 or 0 that was written.
                        val isDefault = parcel.readInt() != 0
                        // A presence flag of 0 leaves the value null and skips the value read; any
                        // other flag reads the next int as the value.
                        var reviewStatus: Int? = null
                        if (parcel.readInt() != 0) {
                            reviewStatus = parcel.readInt()
                        }
                        var paymentMethods: MutableList<PaymentMethod>? = null
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            // The size sets both the list's starting capacity and the loop count.
                            // PaymentMethod.CREATOR must consume exactly what
                            // PaymentMethod.writeToParcel wrote, or the outlets and every later
                            // field are read from the wrong place.
                            paymentMethods = ArrayList<PaymentMethod>(size).apply {
                                for (i in 0 until size) {
                                    this.add(PaymentMethod.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                        var outlets: MutableList<Outlet>? = null
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            outlets = ArrayList<Outlet>(size).apply {
                                for (i in 0 until size) {
                                    this.add(Outlet.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                        var accountType: AccountType? = null
                        if (parcel.readInt() != 0) {
                            // The !! relies on writeToParcel writing a name after a flag of 1. An
                            // unknown name makes valueOf throw IllegalArgumentException.
                            accountType = AccountType.valueOf(parcel.readString()!!)
                        }
                        val tipStatus = parcel.readString()
                        val deactivateStatus = parcel.readInt()
                        var position: Int? = null
                        if (parcel.readInt() != 0) {
                            position = parcel.readInt()
                        }
                        val remarkStatus = parcel.readString()
                        val allowToggleTip = parcel.readString()
                        // The arguments are positional in constructor order. Kotlin evaluates them
                        // left to right, so the three inline readInt calls fill allowedCashback,
                        // cashbackStatus and isVerifiedFlag in the order they were written.
                        return BusinessProfileSummary(
                            businessProfileId,
                            logo,
                            businessName,
                            accountHolderName,
                            accountHolderFirstname!!,
                            accountHolderLastname!!,
                            currency,
                            businessSuffix,
                            businessCategoryId,
                            businessCategory,
                            businessNameMaxLength,
                            businessNameChangeMaxLength,
                            businessNamePreferredMaxLength,
                            isDefault,
                            reviewStatus,
                            paymentMethods,
                            outlets,
                            accountType,
                            tipStatus,
                            deactivateStatus,
                            position,
                            remarkStatus,
                            allowToggleTip,
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readInt() != 0
                        )
                    }

                    // Returns an array of nulls of the requested size for the Parcelable framework
                    // to fill.
                    override fun newArray(size: Int): Array<BusinessProfileSummary?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The business profile details screen reads the fields under their JSON names; each is the
     * field above, so nothing extra is parsed or stored.
     */
    val companySuffix: String? get() = businessSuffix
    /**
     * orEmpty turns a null businessName into "", so this accessor never returns null, while the
     * others here pass null through.
     */
    val companyName: String get() = businessName.orEmpty()
    val totalOutlet: Int get() = totalOutlets
    val totalCashier: Int get() = totalCashiers
    val account: String? get() = bankAccount
    val enableTipping: String? get() = tipStatus
    val enablePaymentRemark: String? get() = remarkStatus
    val stepReview: Int get() = reviewStatus
    val businessNameType: Int get() = businessSetupType

    /**
     * The payment method rows PaymentMethodListUpdater put into extras; none before that.
     */
    val availablePaymentListItems: List<ToggleContract> get() = extras.orEmpty()

    /**
     * True only when verified_flag was 1; null, 0 or any other value gives false.
     */
    val isVerified: Boolean
        get() = _verifiedFlag != null && _verifiedFlag == 1

    val isDefault: Boolean
        get() = default == 1

    /**
     * Compares every JSON-backed field in declaration order and stops at the first difference.
     * extras is not compared and hashCode leaves it out too, so two responses that differ only in
     * extras are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BusinessProfileResponse) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (businessName != other.businessName) {
            return false
        }
        if (accountHolderName != other.accountHolderName) {
            return false
        }
        if (accountHolderFirstname != other.accountHolderFirstname) {
            return false
        }
        if (accountHolderLastname != other.accountHolderLastname) {
            return false
        }
        if (businessSuffix != other.businessSuffix) {
            return false
        }
        if (logo != other.logo) {
            return false
        }
        if (merchantType != other.merchantType) {
            return false
        }
        // Double.compare, unlike ==, treats two NaN values as equal and 0.0 and -0.0 as different,
        // which agrees with the bit-pattern hash that hashCode uses.
        if (java.lang.Double.compare(
                maxAmountPerTransaction,
                other.maxAmountPerTransaction
            ) != 0
        ) {
            return false
        }
        if (java.lang.Double.compare(
                maxAmountPerDay,
                other.maxAmountPerDay
            ) != 0
        ) {
            return false
        }
        if (java.lang.Double.compare(
                maxAmountPerMonth,
                other.maxAmountPerMonth
            ) != 0
        ) {
            return false
        }
        if (settlementPeriod != other.settlementPeriod) {
            return false
        }
        if (businessCategoryId != other.businessCategoryId) {
            return false
        }
        if (businessCategory != other.businessCategory) {
            return false
        }
        if (bankAccount != other.bankAccount) {
            return false
        }
        if (currency != other.currency) {
            return false
        }
        if (totalCashiers != other.totalCashiers) {
            return false
        }
        if (totalOutlets != other.totalOutlets) {
            return false
        }
        if (reviewStatus != other.reviewStatus) {
            return false
        }
        if (rejectReason != other.rejectReason) {
            return false
        }
        if (paymentMethods != other.paymentMethods) {
            return false
        }
        if (city != other.city) {
            return false
        }
        if (latitude != other.latitude) {
            return false
        }
        if (longitude != other.longitude) {
            return false
        }
        if (default != other.default) {
            return false
        }
        if (businessNameChangeMaxLength != other.businessNameChangeMaxLength) {
            return false
        }
        if (businessNameMaxLength != other.businessNameMaxLength) {
            return false
        }
        if (businessNamePreferredMaxLength != other.businessNamePreferredMaxLength) {
            return false
        }
        if (outlets != other.outlets) {
            return false
        }
        if (businessSetupType != other.businessSetupType) {
            return false
        }
        // Identity comparison of the enum constant, as in the summary.
        if (accountType !== other.accountType) {
            return false
        }
        if (expiredIn != other.expiredIn) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (token != other.token) {
            return false
        }
        if (tipStatus != other.tipStatus) {
            return false
        }
        if (merchantCategoryCode != other.merchantCategoryCode) {
            return false
        }
        if (deactivateStatus != other.deactivateStatus) {
            return false
        }
        if (remarkStatus != other.remarkStatus) {
            return false
        }
        if (allowToggleTip != other.allowToggleTip) {
            return false
        }
        // The private raw flags are compared rather than their converted forms. _allowedCashback
        // null and 0 therefore make two responses unequal, even though toSummary turns both into
        // allowedCashback false.
        if (_allowedCashback != other._allowedCashback) {
            return false
        }
        if (_cashbackStatus != other._cashbackStatus) {
            return false
        }
        return _verifiedFlag == other._verifiedFlag
    }

    /**
     * Mixes the same fields as equals, multiplying the running value by 31 before adding each
     * field's hash and adding 0 for null. Several steps chain through temp without storing into
     * result first, which gives the same arithmetic as storing each time.
     */
    override fun hashCode(): Int {
        var result = 0
        var temp = 31 * result + if (id != null) id.hashCode() else 0
        result = temp
        temp = 31 * result + if (businessName != null) businessName.hashCode() else 0
        temp = 31 * temp + (if (accountHolderName != null) accountHolderName.hashCode() else 0)
        temp = 31 * temp + (if (accountHolderFirstname != null) accountHolderFirstname.hashCode() else 0)
        temp = 31 * temp + (if (accountHolderLastname != null) accountHolderLastname.hashCode() else 0)
        temp = 31 * temp + (if (businessSuffix != null) businessSuffix.hashCode() else 0)
        result = 31 * temp + if (logo != null) logo.hashCode() else 0
        temp = 31 * result + if (merchantType != null) merchantType.hashCode() else 0
        // Each Double is hashed as its 64-bit pattern folded to 32 bits by an xor with its upper
        // half, the same value Double.hashCode gives. The next pattern is taken before result
        // catches up with temp, which leaves the order of mixing unchanged.
        var temp2 = java.lang.Double.doubleToLongBits(maxAmountPerTransaction)
        result = temp
        temp = 31 * result + (temp2 xor (temp2 ushr 32)).toInt()
        temp2 = java.lang.Double.doubleToLongBits(maxAmountPerDay)
        result = temp
        temp = 31 * result + (temp2 xor (temp2 ushr 32)).toInt()
        temp2 = java.lang.Double.doubleToLongBits(maxAmountPerMonth)
        result = temp
        temp = 31 * result + (temp2 xor (temp2 ushr 32)).toInt()
        result = 31 * temp + settlementPeriod
        temp = 31 * result + if (businessCategoryId != null) businessCategoryId.hashCode() else 0
        result = temp
        temp = 31 * result + if (businessCategory != null) businessCategory.hashCode() else 0
        result = temp
        temp = 31 * result + if (bankAccount != null) bankAccount.hashCode() else 0
        result = temp
        temp = 31 * result + if (currency != null) currency.hashCode() else 0
        result = temp
        temp = 31 * result + totalCashiers
        result = temp
        temp = 31 * result + totalOutlets
        result = temp
        // Here reviewStatus is a non-null Int and is added as its value, whereas the summary holds
        // it as a nullable Int.
        temp = 31 * result + reviewStatus
        result = temp
        temp = 31 * result + if (rejectReason != null) rejectReason.hashCode() else 0
        result = temp
        temp = 31 * result + if (paymentMethods != null) paymentMethods.hashCode() else 0
        result = temp
        temp = 31 * result + if (city != null) city.hashCode() else 0
        result = temp
        temp = 31 * result + if (latitude != null) latitude.hashCode() else 0
        result = temp
        temp = 31 * result + if (longitude != null) longitude.hashCode() else 0
        result = temp
        temp = 31 * result + default
        result = temp
        temp = 31 * result + businessNameChangeMaxLength
        result = temp
        temp = 31 * result + businessNameMaxLength
        result = temp
        temp = 31 * result + businessNamePreferredMaxLength
        result = temp
        temp = 31 * result + if (outlets != null) outlets.hashCode() else 0
        result = temp
        temp = 31 * result + businessSetupType
        result = temp
        temp = 31 * result + if (accountType != null) accountType.hashCode() else 0
        result = temp
        temp = 31 * result + if (expiredIn != null) expiredIn.hashCode() else 0
        result = temp
        temp = 31 * result + if (status != null) status.hashCode() else 0
        result = temp
        temp = 31 * result + if (token != null) token.hashCode() else 0
        result = temp
        temp = 31 * result + if (tipStatus != null) tipStatus.hashCode() else 0
        result = temp
        temp = 31 * result + if (merchantCategoryCode != null) merchantCategoryCode.hashCode() else 0
        result = temp
        temp = 31 * result + deactivateStatus
        result = temp
        temp = 31 * result + if (remarkStatus != null) remarkStatus.hashCode() else 0
        result = temp
        temp = 31 * result + if (allowToggleTip != null) allowToggleTip.hashCode() else 0
        result = temp
        temp = 31 * result + if (_allowedCashback != null) _allowedCashback.hashCode() else 0
        result = temp
        temp = 31 * result + if (_cashbackStatus != null) _cashbackStatus.hashCode() else 0
        result = temp
        return 31 * result + if (_verifiedFlag != null) _verifiedFlag.hashCode() else 0
    }

    /**
     * Lists every field that equals compares, in the same order, with the private flags under
     * their underscore names; extras is not printed.
     */
    override fun toString(): String {
        return ("BusinessProfileResponse(id=" + id +
                ", businessName=" + businessName +
                ", accountHolderName=" + accountHolderName +
                ", accountHolderFirstname=" + accountHolderFirstname +
                ", accountHolderLastname=" + accountHolderLastname +
                ", businessSuffix=" + businessSuffix +
                ", logo=" + logo +
                ", merchantType=" + merchantType +
                ", maxAmountPerTransaction=" + maxAmountPerTransaction +
                ", maxAmountPerDay=" + maxAmountPerDay +
                ", maxAmountPerMonth=" + maxAmountPerMonth +
                ", settlementPeriod=" + settlementPeriod +
                ", businessCategoryId=" + businessCategoryId +
                ", businessCategory=" + businessCategory +
                ", bankAccount=" + bankAccount +
                ", currency=" + currency +
                ", totalCashiers=" + totalCashiers +
                ", totalOutlets=" + totalOutlets +
                ", reviewStatus=" + reviewStatus +
                ", rejectReason=" + rejectReason +
                ", paymentMethods=" + paymentMethods +
                ", city=" + city +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", default=" + default +
                ", businessNameChangeMaxLength=" + businessNameChangeMaxLength +
                ", businessNameMaxLength=" + businessNameMaxLength +
                ", businessNamePreferredMaxLength=" + businessNamePreferredMaxLength +
                ", outlets=" + outlets +
                ", businessSetupType=" + businessSetupType +
                ", accountType=" + accountType +
                ", expiredIn=" + expiredIn +
                ", status=" + status +
                ", token=" + token +
                ", tipStatus=" + tipStatus +
                ", merchantCategoryCode=" + merchantCategoryCode +
                ", deactivateStatus=" + deactivateStatus +
                ", remarkStatus=" + remarkStatus +
                ", allowToggleTip=" + allowToggleTip +
                ", _allowedCashback=" + _allowedCashback +
                ", _cashbackStatus=" + _cashbackStatus +
                ", _verifiedFlag=" + _verifiedFlag +
                ")")
    }
}
