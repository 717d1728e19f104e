package app.merchant

import app.merchant.model.PrimaryOutletResponse
import io.reactivex.Completable

internal class ObservableMapper(
    private val repository: ProfileRepository
) : (PrimaryOutletResponse) -> Completable {
    /**
     * The setup check is passed as a lambda, so it runs when the Completable is subscribed, not here.
     */
    override fun invoke(it: PrimaryOutletResponse): Completable {
        return Completable.fromAction {
            repository.checkPrimaryOutletSetup(it)
        }
    }
}
