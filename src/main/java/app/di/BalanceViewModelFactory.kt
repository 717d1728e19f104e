/*
 * Koin definition that builds a ReferralViewModel from one resolved dependency.
 */
package app.di

import app.referral.ReferralViewModel
import org.koin.core.definition.Definition

val productViewModel: Definition<ReferralViewModel> = { ReferralViewModel(get()) }
