/*
 * Empties the confirm-password field and focuses it again; ConfirmPasswordStateHandler sets it as
 * the error dialog's confirm callback.
 */
package pinsetup

internal class ClearPasswordAction(
    private val fragment: ConfirmPasswordFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.binding.inputEditText) {
            setText("")
            requestFocus()
        }
    }
}
