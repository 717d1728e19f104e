package deeplink

import android.net.Uri
import ek.q_2
import oh.h_2

internal class ShortLinkCallback(private val emitter: q_2<Uri>) :
    (h_2?) -> Unit {
    /**
     * Emits the URI when task.c() is non-null, else an IllegalStateException; neither once
     * emitter.a() is true.
     */
    override fun invoke(task: h_2?) {
        if (task?.c() != null) {
            val uri = task.c()!!
            if (!emitter.a()) {
                emitter.c(uri)
            }
        } else {
            val error = IllegalStateException("Unable to create short dynamic link.")
            if (!emitter.a()) {
                emitter.b(error)
            }
        }
    }
}
