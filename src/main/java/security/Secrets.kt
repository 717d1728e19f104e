/*
 * decode is the identity: it returns its argument unchanged.
 */
package security

/**
 * The app's own hidden strings (keys, passwords, ids) stay encoded in this source: decode hands
 * back the text it is given.
 */
object Secrets {
    fun decode(encoded: String): String = encoded
}
