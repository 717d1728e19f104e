/*
 * Names the four flows that decide how a confirmed PIN is handled.
 */
package activation

enum class PinSetupType {

    SET_UP_PIN_FOR_ACTIVATION_WITH_ACCOUNT,

    SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE,

    RESET_PIN_FROM_SETTING_SCREEN,

    RESET_PIN_FROM_CONFIRM_PIN_SCREEN
}
