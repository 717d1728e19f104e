/*
 * Success callback that hands the loaded profile to postActivationResult, which chooses the
 * success state.
 */
package activation

import app.merchant.model.ProfileResponse

class ProfileLoadedAction constructor(val viewModel: ActivationViewModel) : (ProfileResponse) -> Unit {
  override fun invoke(result: ProfileResponse) {
    viewModel.postActivationResult(result)
  }
}
