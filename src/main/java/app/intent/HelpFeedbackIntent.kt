/*
 * Either opens HelpFeedbackActivity, or builds a view intent for an app link formed from the
 * enum's base address and a page id.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.daltabex.payway.feature.contactus.HelpFeedbackActivity

class HelpFeedbackIntent : Intent {
    /**
     * Navigate to [HelpFeedbackActivity].
     */
    constructor(context: Context) : super(
        context, HelpFeedbackActivity::class.java
    )

    constructor(appLink: FacebookAppLink, fbId: String) {
        setAction(Intent.ACTION_VIEW)
        val url: String
        when (appLink) {
            FacebookAppLink.FACEBOOK -> {
                url = appLink.value + "/" + fbId
                data = Uri.parse(url)
            }
            FacebookAppLink.MESSENGER -> {
                url = appLink.value + "/" + fbId
                data = Uri.parse(url)
            }
            else -> {}
        }
    }

    enum class FacebookAppLink(val value: String) {
        /**
         * value is the URI prefix that the constructor joins to the id with a slash.
         */
        MESSENGER("fb://messaging"), FACEBOOK("fb://page");
    }
}
