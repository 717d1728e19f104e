/*
 * Adapts a TickCountDownTimer to Countdown. The timer is built from the stored callbacks on the
 * first start or stop call, and later calls reuse that same instance.
 */
package countdown2

class LazyCountdown(
    @JvmField val millisInFuture: Long,
    onTick: (Long) -> Unit,
    onFinished: () -> Unit
) : Countdown {

    @JvmField
    val tickCallback: (Long) -> Unit = onTick

    @JvmField
    val finishCallback: () -> Unit = onFinished

    @JvmField
    val timer: Lazy<TickCountDownTimer> = lazy { TickCountDownTimer(millisInFuture, onTick = tickCallback, onFinish = finishCallback) }

    override fun start() { timer.value.start() }

    override fun stop() { timer.value.cancel() }
}
