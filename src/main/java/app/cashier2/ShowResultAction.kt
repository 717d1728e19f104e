/*
 * Posts VerifiedTelegramGroupId, carrying the response's telegramBot, to the CashierViewModel's
 * mutable events when given a bot response.
 */
package app.cashier2

import app.merchant.model.TelegramBotResponse
import outlet.state.OutletEvent

internal class ShowResultAction(val violationService: CashierViewModel) : Function1<TelegramBotResponse, Unit> {
    override fun invoke(response: TelegramBotResponse) : Unit {
        violationService.mutableEvents.value = OutletEvent.VerifiedTelegramGroupId(response.telegramBot)
    }
}
