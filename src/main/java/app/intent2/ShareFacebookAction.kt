/*
 * Starts a help-feedback intent that carries the text through startActivitySafely, with
 * OpenFacebookPageAction as the fallback that opens the page in a browser.
 */
package app.intent2

import android.content.Context
import app.intent.HelpFeedbackIntent
import app.ui2.startActivitySafely

internal class ShareFacebookAction(
        private val context: Context,
        private val text: String
) : () -> Unit {

    override fun invoke() =
            context.startActivitySafely(
                    HelpFeedbackIntent(HelpFeedbackIntent.FacebookAppLink.FACEBOOK, text), OpenFacebookPageAction(context))
}
