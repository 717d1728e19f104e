/*
 * Callback that posts ActivationState.Close to the view model's events.
 */
package activation

class CloseRetryAction constructor(val viewModel: ActivationViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.events.postValue(ActivationState.Close)
  }
}
