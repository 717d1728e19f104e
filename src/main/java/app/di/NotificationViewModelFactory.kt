/*
 * Koin definition that builds a PaymentViewModel from one resolved dependency.
 */
package app.di

import app.ui.category.PaymentViewModel
import org.koin.core.definition.Definition

val paywayViewModel: Definition<PaymentViewModel> = { PaymentViewModel(get()) }
