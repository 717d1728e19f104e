package app.dialog.callbacks

/**
 * An empty callback implementation.
 */
internal object NoOpCallback : () -> Unit {
    /**
     * Invoking it has no effect and returns Unit.
     */
    override fun invoke() {}

}
