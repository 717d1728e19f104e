/*
 * Keeps or drops a whole list of geocoded addresses: the list comes back unchanged if any address
 * has an admin area made only of ASCII characters and é, otherwise an empty list is returned.
 */
package app.ui.helpers

import android.location.Address
import java.util.regex.Pattern

/**
 * A null admin area never matches; "Québec" matches, "Łódź" does not.
 */
object AdminAreaFilter : (List<Address>) -> List<Address> {

    /* ---------------------------------------------------------------------------------------------
     * Interface Implementations
     * -------------------------------------------------------------------------------------------*/

    override fun invoke(addresses: List<Address>): List<Address> =
        addresses.firstOrNull { it.adminArea?.let { parameter -> adminArea(parameter) } ?: false }
            ?.let { addresses }
            ?: emptyList()

    /* ---------------------------------------------------------------------------------------------
     * Private Methods
     * -------------------------------------------------------------------------------------------*/

    private fun adminArea(parameter: String): Boolean = Pattern.matches("^[\\x00-\\x7F\u00e9]+$", parameter)
}
