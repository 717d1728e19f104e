/*
 * Switch states carry string codes, with PRIMARY coded as "-1".
 */
package app.payway.model

enum class SwitchState(val value: String) {
    PRIMARY("-1"),
    DISABLED("0"),
    ENABLED("1");

    companion object
}
