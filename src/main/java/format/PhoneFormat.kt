package format

import android.telephony.PhoneNumberUtils

/**
 * The phone number without its leading country code: "85512345678" and "+85512345678" give
 * "12345678". A number without the code is returned as it is.
 */
fun removeCountryPhonePrefix(phone: String): String = phone.removePrefix("+").removePrefix("855")

/** The number laid out for display the way Cambodian numbers are written, or as it is. */
fun String.formatPhoneNumber(): String = PhoneNumberUtils.formatNumber(this, "KH") ?: this
