/*
 * Koin definition that builds a BriteLorViewModel from one resolved dependency.
 */
package app.di

import britelor.BriteLorViewModel
import org.koin.core.definition.Definition

val cardViewModel: Definition<BriteLorViewModel> = { BriteLorViewModel(get()) }
