package format

/**
 * The phone number without its leading country code: "85512345678" and "+85512345678" give
 * "12345678". A number without the code is returned as it is.
 */
fun removeCountryPhonePrefix(phone: String): String = phone.removePrefix("+").removePrefix("855")
