package countdown2

import android.os.CountDownTimer

class TickCountDownTimer(
    millisInFuture: Long, // The amount of time until onFinish is called in milliseconds.
    interval: Long = 1000L, // The interval in milliseconds to receive timing callbacks.
    @JvmField val onTick: ((Long) -> Unit)? = null, // Optional callback receiving a single Long (e.g. "tick" callback)
    @JvmField val onFinish: (() -> Unit)? = null // Optional callback with no parameters for when finished
) : CountDownTimer(millisInFuture, interval) {

    @JvmField
    var finished = false

    init {
        // This runs after CountDownTimer's constructor, which has already received the interval.
        require(interval >= 1L) { "tickInterval must be greater than 0." }
    }

    override fun onFinish() {
        // Set before the callback, so onFinish code already sees finished as true.
        finished = true
        onFinish?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        onTick?.invoke(millisUntilFinished)
    }

}
