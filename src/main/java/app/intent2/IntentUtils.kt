package app.intent2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.net.toUri
import app.intent.RootIntent
import app.ui2.showToast
import app.ui2.startActivitySafely
import bundle.createBundleBuilder
import com.daltabex.payway.R
import androidx.core.content.ContextCompat
import qr.QrImage

internal inline fun createFileViewIntent(context: Context, fileUri: Uri, mimeType: QrImage): Intent {
    return buildIntent(ViewFileIntentConfigurer(context, fileUri, mimeType.mimeType))
}

/**
 * The receiver lambda runs on a fresh Intent, so configurer classes typed (Intent) -> Unit can be
 * passed directly.
 */
inline fun buildIntent(f: Intent.() -> Unit): Intent {
    return Intent().apply(f)
}

/**
 * @param uri The uri to open with [Intent.ACTION_VIEW].
 * @param onFailure The callback function that would be called when there is no app to
 * handle the given [uri]. If it is null, a toast is shown instead.
 */
internal fun Context.startViewOrFallback(uri: Uri, onFailure: (() -> Unit)?) {
    val context = this
    val intent = Intent(Intent.ACTION_VIEW, uri)
    context.startActivitySafely(intent) {
        // A given onFailure replaces the toast; the toast appears only when onFailure is null.
        onFailure?.invoke() ?: context.showToast(context.getString(R.string.msg_cannot_handle_intent_action))
    }
}

/**
 * Start the [Intent.ACTION_DIAL] with a given [phone].
 */
internal fun dialPhone(context: Context, phone: String) {
    // ACTION_DIAL only fills in the dialer, so no call permission is needed.
    val intent = buildIntent(DialIntentConfigurer(Uri.parse("tel:$phone")))
    context.startActivitySafely(intent, ShowDialerMissingToast(context))
}

/**
 * @param link A network URL is opened in a custom tab, falling back to the browser when that
 * fails. Any other link is handled inside the application.
 */
internal fun openLink(context: Context, link: String) {
    if (URLUtil.isNetworkUrl(link)) {
        // Any failure while building or starting the custom tab falls back to the plain browser.
        runCatching {
            val customTabsIntent = context.createBundleBuilder()
            val uri = link.toUri()
            val intent = customTabsIntent.intent
            intent.data = uri
            ContextCompat.startActivity(context, intent, null)
        }.onFailure {
            openInBrowser(context, link.toUri())
        }
    } else {
        context.startActivity(RootIntent(context, link))
    }
}

/**
 * Open the application page in the Google Play Store.
 */
internal fun openPlayStore(context: Context, applicationId: String) {
    val playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
    // Uses the https link so a browser can open it when no store app handles it.
    context.startActivitySafely(Intent(Intent.ACTION_VIEW, playStoreUri)) {
        openInBrowser(context, playStoreUri)
    }
}

/**
 * Opens [uri] with [Intent.ACTION_VIEW] and shows a toast when no browser can handle it.
 */
internal fun openInBrowser(context: Context, uri: Uri?) {
    context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri)) {
        context.showToast(context.getString(R.string.msg_no_app_handle_intent_action, "Browser"))
    }
}

internal fun shareText(title: String, text: String, onReadyToStart: (Intent) -> Unit) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser shows the app picker every time; the caller decides how to start it.
    onReadyToStart(Intent.createChooser(shareIntent, title))
}
