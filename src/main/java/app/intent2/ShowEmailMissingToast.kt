/*
 * Shows a toast saying that no app can handle the action, with Email as the app name.
 */
package app.intent2

import android.content.Context
import app.ui2.showToast
import com.daltabex.payway.R

internal class ShowEmailMissingToast(private val context: Context) : () -> Unit {

    override operator fun invoke() =
            context.showToast(context.getString(R.string.msg_no_app_handle_intent_action, "Email"))
}
