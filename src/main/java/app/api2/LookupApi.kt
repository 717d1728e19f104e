package app.api2

/**
 * All three calls return the same nullable type; fetchDefaults takes no input.
 */
interface LookupApi {
    fun fetchDefaults(): pk.f_2?
    fun fetchDetails(path: String?): pk.f_2?
    fun submitRequest(
        url: String?,
        body: String?
    ): pk.f_2?
}
