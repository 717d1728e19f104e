/*
 * Retry action that, when invoked, makes the host map fragment refresh its search text.
 */
package app.location

class MapRetryAction(private val host: MapFragment) : () -> Unit {
    override fun invoke() {
        with(host) {
            updateSearchText()
        }
    }
}
