package app.merchant

import app.merchant.model.PrimaryOutletResponse

internal class ObservableMapper(
    private val repository: ProfileRepository
) : (PrimaryOutletResponse) -> mk.d_2 {
    /**
     * The setup check is passed as a lambda, so it runs when mk.d_2 invokes it, not here.
     */
    override fun invoke(it: PrimaryOutletResponse): mk.d_2 {
        return mk.d_2(0) {
            repository.checkPrimaryOutletSetup(it)
        }
    }
}
