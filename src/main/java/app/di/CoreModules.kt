/*
 * Declares the Koin module that binds each API interface, plus DatabaseHolder, to the definition
 * object that builds it. Every entry is a factory, so each lookup builds a fresh instance rather
 * than sharing one. View model definitions in this package, such as CardViewModelDefinition2, then
 * resolve these types by interface through scope.get.
 */
package app.di

import app.api2.AccountApi
import app.api2.BalanceApi
import app.api2.CardApi
import app.api2.CheckoutApi
import app.api2.DeviceApi
import app.api2.ExchangeApi
import app.api2.HistoryApi
import app.api2.LoanApi
import app.api2.LookupApi
import app.api2.NotificationApi
import app.api2.OfferApi
import app.api2.PaymentApi
import app.api2.ProfileApi
import app.api2.ReceiptApi
import app.api2.ReferenceApi
import app.api2.SecurityApi
import app.api2.SessionApi
import app.api2.SettingsApi
import app.api2.StatementApi
import app.api2.TransferApi
import app.api2.UploadApi
import app.api2.WalletApi
import app.merchant.DatabaseHolder
import org.koin.dsl.module

val coreModule = module {
    factory<PaymentApi>(definition = PaymentReportFactoryDefinition)
    // CardViewModelDefinition2 resolves this binding to build PhoneViewModel.
    factory<LookupApi>(definition = AccountReportFactoryDefinition)
    factory<ReceiptApi>(definition = ReceiptUseCaseFactory)
    factory<BalanceApi>(definition = ComposedServiceFactory)
    factory<CardApi>(definition = TransferUseCaseFactory)
    factory<DeviceApi>(definition = accountRepositoryUs)
    factory<HistoryApi>(definition = outletSessionRepository)
    // TransferApi and ProfileApi both feed CashbackViewModel through TransferViewModelDefinition2.
    factory<TransferApi>(definition = profileTransferRepository)
    factory<ReferenceApi>(definition = ThreeDependencyFactory)
    factory<LoanApi>(definition = LoanApiDefinition)
    factory<CheckoutApi>(definition = CheckoutApiDefinition)
    factory<SettingsApi>(definition = SettingsApiDefinition)
    factory<ExchangeApi>(definition = ExchangeApiDefinition)
    factory<AccountApi>(definition = AccountApiDefinition)
    // Uses the same definition object as BalanceApi, but since both are factories each lookup
    // still builds its own instance.
    factory<SecurityApi>(definition = ComposedServiceFactory)
    factory<SessionApi>(definition = accountRepository)
    factory<UploadApi>(definition = RepositoryServiceFactory)
    factory<NotificationApi>(definition = ReportServiceFactoryDefinition)
    factory<WalletApi>(definition = notificationRepository)
    // Shares its definition with NotificationApi; the two bindings still yield separate instances
    // per request.
    factory<StatementApi>(definition = ReportServiceFactoryDefinition)
    // HomeViewModelDefinition and PaymentViewModelDefinition both resolve this holder.
    factory<DatabaseHolder>(definition = DatabaseDaoFactoryDefinition)
    factory<OfferApi>(definition = CardReportFactoryDefinition)
    factory<ProfileApi>(definition = TransactionReportFactoryDefinition)
}
