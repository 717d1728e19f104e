/*
 * Fades the referral code section out while the flag is true and back in when it becomes false.
 */
package app.taltatra

import app.ui2.fadeIn
import app.ui2.hideWithFade

class LoadingVisibilityObserver(private val owner: TaltaTraAccountFragment) : (Boolean) -> Unit {

    override fun invoke(isQrLoading: Boolean) {
        if (isQrLoading) {
            owner.binding.referralCode.root.hideWithFade()
        } else {
            owner.binding.referralCode.root.fadeIn()
        }
    }

}
