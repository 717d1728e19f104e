package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

class StartActivityContract : ResultContract<Intent, a_2>() {
    /**
     * The caller's intent is launched unchanged; the result only wraps the raw data and code.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 =
        a_2(intent, resultCode)
}
