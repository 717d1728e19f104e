/*
 * Fills in a page of notifications in place. For each message that has additional params, the
 * message type picks one of the repository's converters, read through .value. The converter's
 * output is stored on a matching field of that message. The same response object is returned.
 */
package app.merchant

import app.merchant.model.Notification2
import app.merchant.model.PaginatedResponse
import app.merchant.model.JsonPropertyPayload
import com.daltabex.payway.util.firebase.NotificationType

class PushMessageHandler(
    private val repository: MerchantProfileRepository
) : Function1<PaginatedResponse<Notification2>, PaginatedResponse<Notification2>> {

    override fun invoke(response: PaginatedResponse<Notification2>): PaginatedResponse<Notification2> {
        val pushMessages = response.items
        // A null items list counts as empty, so the response passes through untouched.
        for (message in pushMessages.orEmpty()) {
            val additionalParams = message.additionalParams
            // Messages without params keep their extra fields as they were.
            if (additionalParams == null) continue

            val type = message.type
            // Types not listed here fall through with no change.
            when (type) {
                NotificationType.TRANSACTION.type -> {
                    message.promo = repository.transactionConverter.value.apply(additionalParams)
                }

                NotificationType.REQUEST_ABA_QR.type -> {
                    message.reward = repository.dataMapConverter.value.apply(additionalParams)
                }

                NotificationType.PAYMENT_OPTION_ANNOUNCEMENT.type -> {
                    message.offer = repository.paymentMethodParamsMapper.value.map(additionalParams)
                }

                NotificationType.CASHBACK.type -> {
                    message.tip =
                        repository.cashbackParamMapper.value.parseAdditionalParams(additionalParams)
                }

                // Turns the params into JSON with the converter's Gson and reads that back as a
                // JsonPropertyPayload. Any throwable during this leaves banner null instead of
                // failing the whole page.
                NotificationType.BUSINESS_APPROVE_REJECT.type -> {
                    val responseConverter = repository.jsonPropertyMapper.value
                    val extractedJson = Result.runCatching {
                        val json = responseConverter.gson.toJson(additionalParams)
                        responseConverter.gson.fromJson(
                            json,
                            JsonPropertyPayload::class.java
                        )
                    }
                    message.banner = extractedJson.getOrNull()
                }
            }
        }
        return response
    }
}
