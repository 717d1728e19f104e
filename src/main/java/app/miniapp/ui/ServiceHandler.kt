/*
 * Restyles the mini app screen's toolbar from a JSON bridge payload. It reads an optional title,
 * text colour and background colour, and applies each one the payload provides, leaving the others
 * unchanged. The callback is never called.
 */
package app.miniapp.ui

import android.graphics.Color
import app.callback2.RequestHandler
import app.callback2.ResponseCallback
import app.merchant.model.TitlePayload

class ServiceHandler(private val fragment: MiniAppDetailFragment) : RequestHandler {
    override fun handle(raw: String, callback: ResponseCallback) {
        val jsonData = raw as? String
        jsonData?.let { json ->
            val titlePayload = fragment.gson.fromJson(json, TitlePayload::class.java)
            // The page sets the toolbar's title and, where it gives them, its colours.
            with(fragment.binding.toolbar) {
                titlePayload.title?.let { title = it }
                // Color.parseColor throws on strings it cannot read, such as "12ab". runCatching
                // then skips only that colour, and the title and the other colour still apply.
                titlePayload.color?.let { runCatching { Color.parseColor(it) }.onSuccess(::setTitleTextColor) }
                titlePayload.bgColor?.let { runCatching { Color.parseColor(it) }.onSuccess(::setBackgroundColor) }
            }
        }
    }
}
