package app.api3

import retrofit2.Response

/**
 * Single-method interface; implementers supply the Retrofit response object.
 */
interface ResultProvider {
    fun getResponse(): Response<*>
}
