package activation

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorCodeHandler constructor(val viewModel: ActivationViewModel) : (WrappedException) -> Unit {
  override fun invoke(exception: WrappedException) {
    val status = exception.status

    // Known error codes get their own states; anything else is a generic error.
    when {
      // String comparison, so codes must match exactly.
      status.code == "38" -> viewModel.events.postValue(ActivationState.CodeExpired)
      // Uses the exception's message, not the status message that postError would use.
      status.code == "62" -> viewModel.events.postValue(ActivationState.ReachedMaxWrongAttemptedSharedCode(exception.message, status.code))
      else -> viewModel.postError(status)
    }
  }
}
