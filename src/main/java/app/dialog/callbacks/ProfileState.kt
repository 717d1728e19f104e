/*
 * States published by PeriodSettingsViewModel: three singleton states plus data-carrying cases for
 * errors, number-pad changes, profile updates and the chosen default period in days.
 */
package app.dialog.callbacks

import app.merchant.model.MerchantProfileResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class ProfileState {
    object ProfileIdleState : ProfileState()
    object ProfileDismissedState : ProfileState()
    object ProfileSavedState : ProfileState()
    data class Error(val e: WrappedException) : ProfileState()
    data class SetDynamicNumPad(val isChanged: Boolean) : ProfileState()
    data class ProfileUpdated(val account: MerchantProfileResponse) : ProfileState()
    data class SetDefaultPeriod(val days: Int) : ProfileState()
}
