/*
 * Koin definition that builds an OtpViewModel from one resolved dependency.
 */
package app.di

import app.payway.ui.OtpViewModel
import org.koin.core.definition.Definition

val settingsViewModelRe: Definition<OtpViewModel> = { OtpViewModel(get()) }
