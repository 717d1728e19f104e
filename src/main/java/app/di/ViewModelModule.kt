/*
 * Collects every screen's view model into one Koin module. Most entries hand over definitions
 * declared elsewhere in this package. The rest are written inline, with get() resolving each
 * constructor argument from the graph. Every entry uses the viewModel DSL, so one asked for from a
 * screen comes from that screen's ViewModelStore rather than from a fresh build per request.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.activation.SimpleActivationViewModel
import app.activation.TelephoneActivationViewModel
import app.payway.ui.EmptyViewModel
import app.payway.ui.RegisterViewModel
import app.resetusername.ResetUsernameViewModel
import app.ui.verification.VerificationViewModel

/**
 * The screens' view models; Koin keeps each instance in the ViewModelStore of the screen that asks
 * for it.
 */
val module = module {
    // The named definitions are registered as they are; this module only lists them, so any
    // definition left out here cannot be injected anywhere.
    viewModel(definition = accountViewModel)
    viewModel(definition = AccountSummaryViewModelDefinition)
    viewModel(definition = AccountViewModelDefinition)
    viewModel(definition = reportViewModel)
    viewModel(definition = BalanceViewModelDefinition)
    viewModel(definition = productViewModel)
    viewModel(definition = CardViewModelDefinition)
    viewModel(definition = CardViewModelDefinition2)
    viewModel(definition = cashierpagingViewModel)
    viewModel(definition = ContactUsViewModelDefinition)
    viewModel(definition = walletViewModelRe)
    viewModel(definition = DefaultViewModelDefinition)
    viewModel(definition = GatewayViewModelDefinition)
    viewModel(definition = HistoryViewModelDefinition)
    viewModel(definition = HomeViewModelDefinition)
    viewModel(definition = stockViewModel)
    viewModel(definition = LoanViewModelDefinition)
    viewModel(definition = NotificationViewModelDefinition)
    viewModel(definition = paywayViewModel)
    viewModel(definition = cardViewModel)
    viewModel(definition = PaymentViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition2)
    viewModel(definition = lockScrViewModel)
    viewModel(definition = transactionsViewModel)
    viewModel(definition = ServiceViewModelDefinition)
    viewModel(definition = serviceViewModel)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = settingsViewModelRe)
    viewModel(definition = StatementViewModelDefinition)
    viewModel(definition = StatementViewModelDefinition2)
    viewModel(definition = outletViewModel)
    viewModel(definition = TransferHistoryViewModelDefinition)
    viewModel(definition = TransferViewModelDefinition)
    viewModel(definition = TransferViewModelDefinition2)
    viewModel(definition = ViewModelDefinition)
    // Registration and credential-recovery screens.
    viewModel { RegisterViewModel(get()) }
    // EmptyViewModel needs no dependencies, so its lambda makes no get() call.
    viewModel { EmptyViewModel() }
    viewModel { app.payway.ui.BusinessViewModel(get()) }
    viewModel { VerificationViewModel(get()) }
    // Each get() resolves by the constructor parameter's type, so both arguments need a matching
    // definition in a loaded module or creation fails when the screen first asks.
    viewModel { TelephoneActivationViewModel(get(), get()) }
    viewModel { SimpleActivationViewModel(get(), get()) }
    viewModel { ResetUsernameViewModel(get()) }
    viewModel { pinsetup.ConfirmPasswordViewModel(get()) }
    viewModel { app.payway.ui.PaymentViewModel(get()) }
    // Notifications screen: each tab's paged list.
    viewModel { feature.notification.viewmodel.NotificationListViewModel(get()) }
    // A cashier's detail and its linked outlets (detail screen, add-cashier outlet picker).
    viewModel { app.cashier.OutletCashierViewModel(get()) }
}
