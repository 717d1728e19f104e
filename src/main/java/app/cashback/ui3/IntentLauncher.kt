/*
 * Opens a sticker image full screen: the tapped drawable id goes into a MiniAppDetailIntent built
 * on the fragment's context, so the fragment must be attached.
 */
package app.cashback.ui3

import app.intent.MiniAppDetailIntent

/**
 * A tap on a sticker image in RequestAbaQrFragment: opens the image, given as its drawable id, in
 * the full-screen preview.
 */
class IntentLauncher(private val fragment: RequestAbaQrFragment) : (Int) -> Unit {
    override fun invoke(image: Int) {
        fragment.startActivity(MiniAppDetailIntent(fragment.requireContext(), image))
    }
}
