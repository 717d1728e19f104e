/*
 * Carries a username and its confirmation to ConfirmPasswordActivity, and exposes both as fields
 * read from the intent's extras.
 */
package app.intent

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.daltabex.payway.feature.setting.ConfirmPasswordActivity

class ConfirmPasswordIntent : Intent {
    val username: String
    val confirmUsername: String

    constructor(context: FragmentActivity?, username: String, confirmUsername: String) : super(
        context, ConfirmPasswordActivity::class.java
    ) {
        this.username = getStringExtra("username") ?: ""
        this.confirmUsername = getStringExtra("confirm_username") ?: ""
        putExtra("username", username)
        putExtra("confirm_username", confirmUsername)
    }

    /**
     * Reads from the copied extras; a missing value becomes an empty string, never null.
     */
    constructor(intent: Intent) : super(intent) {
        this.username = getStringExtra("username") ?: ""
        this.confirmUsername = getStringExtra("confirm_username") ?: ""
    }
}
