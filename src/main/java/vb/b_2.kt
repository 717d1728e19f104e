/*
 * On construction, opens the private SharedPreferences file
 * "com.facebook.AccessTokenManager.SharedPreferences" through the Facebook SDK's application
 * context, then creates an a_2.
 */
package vb

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk

class b_2 {
    val a: SharedPreferences =
        FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.AccessTokenManager.SharedPreferences",
            Context.MODE_PRIVATE
        )

    init {
        a_2()
    }

    class a_2
}
