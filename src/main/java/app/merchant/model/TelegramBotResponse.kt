/*
 * Gson model for the Telegram bot reply, holding the group, an ErrorStatus and a token; as a plain
 * class, its equality is by identity.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

class TelegramBotResponse(
    @SerializedName("data")
    var telegramBot: TelegramBot,
    @SerializedName("status")
    var status: ErrorStatus,
    @SerializedName("token")
    var token: String
)
