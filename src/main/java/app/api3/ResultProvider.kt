package app.api3

import xp.h_2

/**
 * Single-method interface; implementers supply the response object of type h_2.
 */
interface ResultProvider {
    fun getResponse(): h_2
}
