package app.api2

/**
 * createCheckout returns pk.j_2; the other two return pk.f_2.
 */
interface CheckoutApi {
    fun updateCheckout(id: String?, request: String?): pk.f_2?
    fun loadCheckout(url: String?): pk.f_2?
    fun createCheckout(
        requestBody: String?,
        checkoutId: String?,
        password: String?,
        phone: String?
    ): pk.j_2?
}
