package deeplink

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import io.reactivex.SingleEmitter

internal class ShortLinkCallback(private val emitter: SingleEmitter<Uri>) :
    (ShortDynamicLink?) -> Unit {
    /**
     * Emits the short link when there is one, else an IllegalStateException; neither once the
     * emitter is disposed.
     */
    override fun invoke(task: ShortDynamicLink?) {
        if (task?.shortLink != null) {
            val uri = task.shortLink!!
            if (!emitter.isDisposed) {
                emitter.onSuccess(uri)
            }
        } else {
            val error = IllegalStateException("Unable to create short dynamic link.")
            if (!emitter.isDisposed) {
                emitter.onError(error)
            }
        }
    }
}
