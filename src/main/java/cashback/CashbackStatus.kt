/*
 * Each constant carries the integer value the profile uses; only 0 and 2 are defined here.
 */
package cashback

/**
 * A business's cashback programme status as the profile carries it in cashbackStatus: NONE until
 * the business has joined, REJECTED once its request was declined.
 */
enum class CashbackStatus(val value: Int) {
    NONE(0),
    REJECTED(2);
}
