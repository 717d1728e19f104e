/*
 * Koin definition that builds a LoginViewModel from one resolved dependency.
 */
package app.di

import app.payway.ui.LoginViewModel
import org.koin.core.definition.Definition

val walletViewModelRe: Definition<LoginViewModel> = { LoginViewModel(get()) }
