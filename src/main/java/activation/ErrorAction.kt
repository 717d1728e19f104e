/*
 * Error callback that passes the wrapped exception's status to postError, producing an Error
 * state.
 */
package activation

import com.daltabex.payway.core.util.exception.WrappedException

class ErrorAction constructor(val viewModel: ActivationViewModel) : (WrappedException) -> Unit {
  override fun invoke(e: WrappedException) {
    viewModel.postError(e.status)
  }
}
