/*
 * Stops the fragment's countdown, then writes a received code into its PIN input.
 */
package app.taltatra

internal class OtpMessageHandler(
    fragment: BaseOtpFragment<*>
) : Function1<String, Unit> {
    private val fragment = fragment

    override fun invoke(otp: String) {
        fragment.stopTimer()

        fragment.binding.pinInput.setText(otp)
    }
}
