/*
 * Builds merchant QR payment data, either locally from the stored merchant profile or through
 * signed PosApi requests, and signs an in-store last-transaction query with an HMAC. getQrString
 * first tries to assemble a tag-based payload in buildQrPayload. It then stamps a generated
 * invoice number into that payload's placeholder and recomputes the trailing checksum. If local
 * assembly fails or yields an empty string, it retries through buildRequest and the server. Each
 * outgoing request carries a hash computed over its time and fields, so the hash is set only after
 * all fields are filled. profile() needs a stored profile and throws otherwise.
 */
package app.merchant

import app.api.PosApi
import app.api2.ExchangeApi
import app.codec.HexCodec
import app.crypto.HmacPasswordEncryptor
import app.account.mapper.AccountMapper
import app.crypto2.MacAlgorithmName
import app.util.formatBigDecimal
import app.emv.checkTagLength
import app.emv.checkTagNotEmpty
import app.emv.limitTagLength
import app.format.pickRandom
import app.format.twoDigitLength
import app.merchant.model.InStoreLastTransactionRequest
import app.merchant.model.InStoreLastTransactionResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletQr
import app.merchant.model.QrDetailRequest
import app.merchant.model.QrRequest
import app.merchant.model.QrResponse
import app.payload.ChecksumPayloadBuilder
import app.payload.PaymentPayloadBuilder
import app.payload.ValidatedPayloadBuilder
import app.preferences.ContentView
import logging.ErrorReporter
import app.timesync.TimeSync
import app.util.BundleUtils
import com.instacart.library.truetime.TrueTime
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ExchangeRepositoryImpl(
    private val service: PosApi,
    private val preferences: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
): ExchangeApi {

    private val qrMapper by lazy { AccountMapper() }
    /**
     * Turns the stored profile paired with a server QrResponse into an OutletQr for the dynamic
     * path.
     */
    private val dynamicMapper by lazy { NewStatsFactory() }

    /**
     * Sends a QR request whose hash signs the request time, preferences.name and the three
     * arguments in that order; amount defaults to empty and outlet id to null, as observeRate uses
     * it.
     */
    private fun buildRequest(_source: String = "", _destination: String, _qr: String? = null): Single<QrResponse> {
        val request = QrRequest(
            amount = _source,
            qrType = _destination,
            outletId = _qr,
            requestTime = BundleUtils.currentTime()
        )
        request.setHash(cryptUtil.sign(
            request.requestTime, preferences.name, _source, _destination, _qr
        ))
        return service.getQrString(request)
    }

    /**
     * With useDynamic the server builds the QR; otherwise it is built locally, and the server is
     * used only when local building yields an empty string.
     */
    override fun getQrString(amount: String, type: String, useDynamic: Boolean): Single<OutletQr> {
        return if (useDynamic) {
            buildRequest(amount, type).map { response: QrResponse ->
                dynamicMapper.apply(profile() to response).apply { paymentType = type }
            }
        } else {
            val data = profile()
            val qr = try {
                buildQrPayload(amount, data)
            }
            catch (ex: Exception) {
                // Any exception during local building is reported together with the profile and
                // turned into an empty string, which routes to the server path below.
                ErrorReporter.report(Exception("profile: $data, Error: $ex"))
                ""
            }
            if (qr.isEmpty()) {
                getQrString(amount, type, true)
            } else {
                val dynamicNumber = qr.substring(qr.length - 4, qr.length)
                // fall back to the device clock while the synced time is not available yet
                val date = if (TrueTime.isInitialized()) {
                    TrueTime.now()
                } else {
                    TimeSync.syncTime(false)
                    Date(System.currentTimeMillis())
                }
                val time = date.time
                // The invoice number is the four removed characters, the last nine digits of the
                // epoch milliseconds, five random digits and one random letter: 4 + 9 + 5 + 1 = 19
                // characters. That matches the placeholder it replaces, so the length prefix
                // written for tag 06 stays correct when the time string has at least nine digits.
                val invoiceNo = "$dynamicNumber${time.toString().let {
                    if (it.length > 9) it.substring(it.length - 9) else it
                }}${"0123456789".pickRandom(5)}${"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".pickRandom(1)}"
                // drop the old checksum value, put the transaction id in and append a new checksum
                val qrPayload = qr.dropLast(4)
                    .replace("###################", invoiceNo)
                // The checksum is computed over the payload after its last four characters are
                // dropped, then appended to form the final string.
                val crc = PaymentPayloadBuilder.Checksum.compute(qrPayload.toByteArray())
                // dateTime is in seconds, taken from the same millisecond time that fed the
                // invoice number.
                Single.just(OutletQr(
                    outletId = data.defaultOutlet?.outletId,
                    logo = data.merchant.logo,
                    outletName = data.defaultOutlet?.outletName.orEmpty(),
                    qrString = "${qrPayload}${crc}",
                    amount = amount.toDoubleOrNull() ?: 0.0,
                    currency = data.merchant.currency.orEmpty(),
                    paymentMethods = data.availablePaymentMethods?.toList() ?: emptyList(),
                    paymentCategories = data.defaultOutlet?.supportedPaymentMethods,
                    qrId = invoiceNo,
                    type = "dynamic",
                    timeOut = "60",
                    banner = data.defaultOutlet?.banner,
                    dateTime = time / 1000,
                    paymentType = type,
                ))
            }
        }
    }

    override fun getStaticQrDetail(): OutletQr {
        // Built from the stored profile only, with no network call.
        return qrMapper.apply(profile()).apply {
            paymentType = "3"
        }
    }

    /**
     * Requests a QR with no amount and type "3" for the given outlet.
     */
    override fun observeRate(outletId: String): Single<QrResponse> = buildRequest(_destination = "3", _qr = outletId)

    override fun observeCurrencies(): Single<InStoreLastTransactionResponse> {
        val data = preferences.state
        // If no state is stored, appId becomes the text "null" through string templating.
        val request = InStoreLastTransactionRequest(timestamp = BundleUtils.currentTime(), appId = "${data?.user?.id}")
        val private = aesKey.value
        val ivValue = iv.value
        val secrets = arrayOf(decodedValueThree.value, request.timestamp, request.appId, decodedValueFour.value)
        // The MAC input is the iv value followed by the four secrets joined in order, with null
        // entries contributing nothing.
        val input = ivValue + secrets.joinToString("") { it.orEmpty() }

        val public by lazy(MacAlgorithmName)
        val sha256HMAC = Mac.getInstance(public)
        // The key uses the same algorithm name as the Mac so that init accepts it; the result is
        // hex-encoded into request.hash before sending.
        val secretKey = SecretKeySpec(private.toByteArray(), sha256HMAC.algorithm)
        sha256HMAC.init(secretKey)
        request.hash = String(HexCodec.encode(sha256HMAC.doFinal(input.toByteArray(Charsets.UTF_8))))
        return service.getInstoreLastTransaction(request)
    }
    override fun loadRateHistory(outletId: String): Single<OutletQr> {
        val qrDetailRequest = QrDetailRequest(outletId = outletId, requestTime = BundleUtils.currentTime())
        // The hash covers the request time, the request's staticVal, the outlet id and
        // preferences.name, in this order.
        qrDetailRequest.hash = cryptUtil.sign(qrDetailRequest.requestTime, qrDetailRequest.staticVal, outletId, preferences.name)
        return service.getStaticQrDetail(qrDetailRequest).map { it.toRateHistory(profile()) }
    }

    /**
     * Throws IllegalArgumentException when no merchant profile is stored; getQrString,
     * getStaticQrDetail and loadRateHistory all depend on it.
     */
    private fun profile() = requireNotNull(preferences.state)
    /**
     * These values are created on first use by observeCurrencies and then kept for the lifetime of
     * the object.
     */
    private val aesKey = lazy { DecodedValueTwo() }
    private val iv = lazy(DecryptedValueProvider)
    private val decodedValueThree = lazy { DecodedValueThree() }
    private val decodedValueFour = lazy { DecodedValueFour() }

    /**
     * Returns an empty string when outlet name, account info, category code or payway data is
     * missing. Throws on a blank payway template, a currency other than USD or KHR, or an amount
     * longer than 13 formatted characters.
     */
    private fun buildQrPayload(amount: String, profile: MerchantProfileResponse): String {
        val currencyFormat = profile.merchant.currency
        val outletName = profile.defaultOutlet?.outletName ?: return ""
        val outletCity = profile.defaultOutlet?.outletCity.orEmpty()
        val accountInfo = profile.defaultOutlet?.qrData?.merchantAccountInfo ?: return ""
        val mcc = profile.merchant.categoryCode ?: return ""
        val configManager = ValidatedPayloadBuilder()
        val paywayPayload = profile.defaultOutlet?.qrData?.paywayData ?: return ""
        if (paywayPayload.isBlank()) {
            throw IllegalArgumentException("Invalid value of PayWay Payload template")
        }

        // tags is cleared first, so the builder holds only the payway template under "-1" and the
        // placeholder tag "06".
        configManager.tags.clear()
        configManager.tags["-1"] = paywayPayload
        val urlPlaceholder = "###################"
        // getQrString later swaps this placeholder for the invoice number.
        configManager.tags["06"] = "06" + urlPlaceholder.twoDigitLength() + urlPlaceholder

        if (currencyFormat != "USD" && currencyFormat != "KHR") {
            throw IllegalArgumentException("Currency must be 'USD' or 'KHR'")
        }
        val payloadBank = PaymentPayloadBuilder()
        checkTagLength(2, "00", "01")
        checkTagNotEmpty("00", "01")
        payloadBank.payloadFormat = "0002" + "01"
        checkTagLength(2, "01", "12")
        checkTagNotEmpty("01", "12")
        payloadBank.tags["01"] = "0102" + "12"
        payloadBank.tags["02"] = accountInfo
        checkTagLength(4, "52", mcc)
        checkTagNotEmpty("52", mcc)
        payloadBank.tags["52"] = "5204" + mcc

        val currencyCode = when (currencyFormat) {
            "USD" -> "840"
            "KHR" -> "116"
            "CNY" -> "156"
            else -> ""
        }
        checkTagLength(3, "53", currencyCode)
        checkTagNotEmpty("53", currencyCode)
        payloadBank.tags["53"] = "5303" + currencyCode
        payloadBank.tags["58"] = "5802" + "KH"
        // The name is limited to 25 characters and the city to 15, with a blank city written as
        // "N/A".
        val name = limitTagLength(25, "59", outletName)
        payloadBank.tags["59"] = "59" + name.twoDigitLength() + name
        val city = limitTagLength(15, "60", if (outletCity.isBlank()) "N/A" else outletCity)
        payloadBank.tags["60"] = "60" + city.twoDigitLength() + city

        val checksumBuilder = ChecksumPayloadBuilder()
        val configValue = configManager.toString()
        val configId = configManager.id
        if (configValue.isEmpty()) {
            throw IllegalArgumentException("ID '$configId', value is missing or empty")
        }
        // The config builder's text becomes a nested value under its id inside a checksum builder.
        // That builder is in turn stored under its own id in the main payload.
        checksumBuilder.tags[configId] = configValue
        payloadBank.tags[checksumBuilder.id] = checksumBuilder.toString()

        // A blank or unparseable amount leaves tag 54 out, giving a payload without a fixed
        // amount.
        if (amount.isNotBlank()) {
            val decimal = amount.toBigDecimalOrNull()
            if (decimal != null) {
                val formattedAmount = decimal.formatBigDecimal()
                if (formattedAmount.length > 13) {
                    throw IllegalArgumentException("ID '54', length must not exceed 13")
                }
                val tagValueAmount = BigDecimal(formattedAmount).formatBigDecimal()
                payloadBank.tags["54"] = "54" + tagValueAmount.twoDigitLength() + tagValueAmount
            }
        }
        return payloadBank.toString()
    }

}
