/*
 * Message dialog that back press and outside taps cannot close, with an eleven-second countdown.
 * onCreate writes the button labels into the arguments. onViewCreated colors the title and
 * positive button and starts the timer. onDestroy cancels the timer and drops the listener. Tick
 * and finish handling go to helper objects that receive this fragment.
 */
package app.solmelin

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dialog.fragments.MessageDialogFragment
import com.daltabex.payway.R
import countdown2.TickCountDownTimer

class ResetQrConfirmationDialogFragment : MessageDialogFragment() {
    private lateinit var countDownTimer: TickCountDownTimer

    override fun show(fragmentManager: FragmentManager) {
        // Always uses the class name as the fragment tag.
        show(fragmentManager, "ResetQrConfirmationDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps no longer close the dialog.
        setCancelable(false)
        if (arguments == null) {
            val arguments = Bundle()
            arguments.putString("button_positive_label", getString(R.string.action_stay_on))
            arguments.putString("button_negative_label", getString(R.string.button_close))
            setArguments(arguments)
        } else {
            // Overwrites any labels a caller has already put in the arguments.
            arguments?.let {
                it.putString("button_positive_label", getString(R.string.action_stay_on))
                it.putString("button_negative_label", getString(R.string.button_close))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks once the fragment is destroyed.
        countDownTimer.cancel()
        listener = null
    }

    var listener: ResetQrConfirmationListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sloth: Int = ContextCompat.getColor(requireContext(), R.color.sloth)
        binding.titleView.setTextColor(sloth)
        binding.dialogBinding.positiveButton.setTextColor(sloth)
        //start counter
        val countdownMillis: Long = 11000L
        countDownTimer =
            TickCountDownTimer(
                countdownMillis,
                onTick = CountdownTickHandler(this),
                onFinish = DialogCallbackInvoker(this)
            )
        countDownTimer.start()
    }

    interface ResetQrConfirmationListener {
        fun onTick(millis: Long)
    }

    companion object {
        private const val DEFAULT_STATE: Int = 0
    }
}
