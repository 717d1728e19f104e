/*
 * Callback that posts ActivationState.GoToLogin to the view model's events.
 */
package activation

class GoToLoginAction constructor(val viewModel: ActivationViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.events.postValue(ActivationState.GoToLogin)
  }
}
