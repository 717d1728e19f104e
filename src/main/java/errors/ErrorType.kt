/*
 * Lists the error categories, each paired with a fixed string value.
 */
package errors

enum class ErrorType(val value: String) {
    CERTIFICATE_PINNING(value = "##0"),

    NO_CONNECTION(value = "##1"),

    TIME_OUT(value = "##2"),

    TOO_LARGE_PAYLOAD(value = "##3"),

    UNKNOWN_ERROR(value = "##4"),
}
