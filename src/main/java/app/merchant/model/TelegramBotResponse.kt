package app.merchant.model

import ki.b_2

/**
 * A plain class, not a data class, so equality is by reference.
 */
class TelegramBotResponse(
    @b_2("data")
    var telegramBot: TelegramBot,
    @b_2("status")
    var status: ApiStatus,
    @b_2("token")
    var token: String
)
