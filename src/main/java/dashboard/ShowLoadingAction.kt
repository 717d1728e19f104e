/*
 * Loading hook for the error view. It just calls the holder's showLoading().
 */
package dashboard

class ShowLoadingAction(private val owner: DashboardViewHolder) : Function0<Unit> {

    override fun invoke() {
        owner.showLoading()
    }
}
