package bundle

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent

/** A custom tab for opening web links inside the app's task. */
fun Context.createBundleBuilder(): CustomTabsIntent = CustomTabsIntent.Builder().build()
