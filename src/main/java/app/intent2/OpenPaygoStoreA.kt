/*
 * When invoked, opens a fixed application's store page through openPlayStore.
 */
package app.intent2

import android.content.Context

class OpenPaygoStoreA(private val context: Context) : () -> Unit {

    override fun invoke() {
        openPlayStore(context, "com.paygo24.ibank")
    }
}
