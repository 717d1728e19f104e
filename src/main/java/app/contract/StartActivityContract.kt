/*
 * Passes a caller-built intent through unchanged, then wraps the returned result code and data
 * intent in an ActivityResult.
 */
package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult =
        ActivityResult(resultCode, intent)
}
