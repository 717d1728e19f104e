/*
 * fragment must still be attached when back is handled, or reading its childFragmentManager
 * throws.
 */
package host

import androidx.fragment.app.Fragment
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

/**
 * A host of MerchantManagementFragment that is itself a fragment: on back, the merchant screen
 * removes itself from [fragment]'s child fragment manager.
 */
interface MerchantFragmentHost : MerchantManagementFragment.FragmentHost {
    val fragment: Fragment
}
