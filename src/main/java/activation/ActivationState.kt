/*
 * Lists every outcome the activation screen can be told about: success states carrying profile
 * data, error states carrying a message and optional code, and plain navigation signals.
 */
package activation

import app.merchant.model.ForUserInformation
import app.merchant.model.ProfileResponse

sealed class ActivationState {
  object CodeExpired : ActivationState()

  object GoToLogin : ActivationState()

  /**
   * Posted when the profile says a business profile still has to be set up.
   */
  data class ActivateAccountSuccess(val userProfile: ProfileResponse) : ActivationState()

  data class ActivateAccountSuccessAndAutoLogin(
    val forUserInfo: ForUserInformation?,
    val firstName: String
  ) : ActivationState()

  data class ReachedMaxWrongAttemptedSharedCode(val message: String, val errorCode: String?) :
    ActivationState()

  data class Error(val message: String, val errorCode: String?) : ActivationState()

  object Close : ActivationState()
}
