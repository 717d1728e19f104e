/*
 * Lists verification states with integer codes from 0 through 3.
 */
package app.payway.model

enum class VerificationStatus(val value: Int) {
    UNVERIFIED(0),
    UNDER_REVIEW(1),
    VERIFIED(2),
    REJECTED(3);

    companion object
}
