package app.callback

import com.daltabex.payway.feature.home.HomeFragment
import com.daltabex.payway.feature.home.ServiceIdBottomSheet

/**
 * The service ID sheet's callback when the home screen opens it: [target] is that home screen,
 * whose view model looks the entered service up (ClickDispatcher kind 4).
 */
class HomeServiceIdCallback(@JvmField val target: HomeFragment) : ServiceIdBottomSheet.ServiceIdCallback
