/*
 * Builds strings of random characters from a pool using one shared SecureRandom; a count of 0
 * gives "".
 */
package app.format

import java.security.SecureRandom

private val random = SecureRandom()

/**
 * [count] characters drawn at random from this string, e.g. "0123456789".pickRandom(5) gives
 * five random digits.
 */
fun String.pickRandom(count: Int): String =
    buildString(count) { repeat(count) { append(this@pickRandom[random.nextInt(this@pickRandom.length)]) } }
