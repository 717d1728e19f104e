/*
 * Defines the closed set of states that the view model emits and ResetStateHandler renders, with
 * one branch for each of them. The singleton objects carry no data, while the two classes
 * implement value equality by hand so that states with equal contents compare equal.
 */
package app.resetusername

sealed class ResetUsernameState {
    // show loading state
    object ShowLoadingState : ResetUsernameState()

    // hide loading state
    object HideLoadingState : ResetUsernameState()

    // navigate state
    object NavigateState : ResetUsernameState()

    // Server validation errors
    class ServerValidationState(val formFields: MutableMap<Int, String>) : ResetUsernameState() {
        override fun toString(): String {
            return "ServerValidation(formFields=$formFields)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerValidationState) return false

            if (formFields != other.formFields) return false

            return true
        }

        /**
         * Depends on the mutable map's contents, so mutating formFields after storing the state in
         * a hash-based collection breaks lookups.
         */
        override fun hashCode(): Int {
            return formFields.hashCode()
        }
    }

    class ErrorState(val message: String, val errorCode: String?): ResetUsernameState() {
        override fun toString(): String {
            return "Error(message=$message, errorCode=$errorCode)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false
            if (message != other.message) return false
            if (errorCode != other.errorCode) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: a null errorCode contributes 0, giving message.hashCode() * 31.
            return message.hashCode() * 31 + (errorCode?.hashCode() ?: 0)
        }
    }
}
