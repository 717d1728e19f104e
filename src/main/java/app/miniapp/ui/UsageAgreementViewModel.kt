/*
 * Holds a DatabaseHolder repository for the usage agreement screen and adds nothing to
 * BaseViewModel.
 */
package app.miniapp.ui

import app.merchant.DatabaseHolder
import app.viewmodel.BaseViewModel

@Suppress("LongParameterList", "TooManyFunctions")
class UsageAgreementViewModel(
    val repository: DatabaseHolder
)  : BaseViewModel()
