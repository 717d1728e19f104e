/*
 * Models each state that a form check can report: reset, empty, pending, a failure message,
 * per-field server or local results keyed by Int, and a plain not-empty flag.
 */
package app.otp.state

sealed class FormValidationResult {
    object Reset : FormValidationResult()
    object Empty : FormValidationResult()
    object Pending : FormValidationResult()
    data class Error(val message: String, val errorCode: String? = null) : FormValidationResult()
    data class ServerValidation(val formFields: LinkedHashMap<Int,String>) : FormValidationResult()
    data class LocalValidation @JvmOverloads constructor(@JvmField val formFields: LinkedHashMap<Int,Int>, @JvmField var isValid: Boolean = false) : FormValidationResult()
    data class NotEmptyFormField(val isNotEmpty: Boolean) : FormValidationResult()
}
