package app.di

import app.contact.ContactViewModel
import org.koin.core.definition.Definition

val walletViewModelRe: Definition<ContactViewModel> = { ContactViewModel(get()) }
