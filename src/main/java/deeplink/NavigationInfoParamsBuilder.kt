package deeplink

import com.google.firebase.dynamiclinks.DynamicLink

internal object NavigationInfoParamsBuilder : (DynamicLink.NavigationInfoParameters.Builder) -> Unit {
    /**
     * Turns on forced redirect (the link's "efr" parameter set to 1).
     */
    override fun invoke(builder: DynamicLink.NavigationInfoParameters.Builder) {
        builder.setForcedRedirectEnabled(true)
    }
}
