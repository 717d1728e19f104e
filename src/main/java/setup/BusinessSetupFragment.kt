/*
 * Only the set-up callback lives here; listener stays null until the host assigns it.
 */
package setup

import androidx.fragment.app.Fragment

/**
 * The page for setting up another business. Starting the set-up goes to [listener], which the
 * host sets when the page attaches (the merchant screen shows its usage agreement first).
 */
class BusinessSetupFragment : Fragment() {
    var listener: (() -> Unit)? = null
}
