/*
 * Retry hook for the error view. It ignores its Boolean and calls the holder listener's onRetry().
 */
package dashboard

class RetryAction(private val owner: DashboardViewHolder) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val listener = owner.listener
        owner.adapterPosition
        listener.onRetry()
    }
}
