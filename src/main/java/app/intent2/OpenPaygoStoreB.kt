/*
 * When invoked, opens the same fixed store page through openPlayStore.
 */
package app.intent2

import android.content.Context

class OpenPaygoStoreB(private val context: Context) : () -> Unit {

    override fun invoke() {
        openPlayStore(context, "com.paygo24.ibank")
    }
}
