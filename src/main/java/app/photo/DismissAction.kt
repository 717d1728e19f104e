/*
 * Invoking it reloads the photo through the view's presenter.
 */
package app.photo

class DismissAction(
    private val fragment: SavedQrView
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.loadPhoto()
    }
}
