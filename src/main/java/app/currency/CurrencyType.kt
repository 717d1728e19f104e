/*
 * Currencies the app supports, each with a numeric code and short name.
 */
package app.currency

enum class CurrencyType(val code: String, val shortName: String) {
    USD("840", "USD"),
    KHR("116", "KHR"),
    CNY("156", "CNY");

    companion object
}
