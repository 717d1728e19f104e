/*
 * Once SMS retrieval has started, sets the receiver's code callback to fill the PIN.
 */
package app.taltatra

internal class SmsRetrievedHandler(
    fragment: BaseOtpFragment<*>
) : Function1<Void?, Unit> {
    private val fragment = fragment

    override fun invoke(v: Void?) {
        fragment.smsReceiver.onCodeReceived = OtpMessageHandler(fragment)
    }
}
