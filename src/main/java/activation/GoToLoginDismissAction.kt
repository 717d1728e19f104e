/*
 * Callback that posts ActivationState.GoToLogin to the view model's events.
 */
package activation

class GoToLoginDismissAction constructor(val viewModel: ActivationViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.events.postValue(ActivationState.GoToLogin)
  }
}
