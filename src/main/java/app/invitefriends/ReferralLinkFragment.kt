/*
 * Shows the referral link screen and fills its title with the referral link description from the
 * session config, when the config carries an invite friend message.
 */
package app.invitefriends

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import app.ui.BaseFragment
import app.ui.binding.TitleRowBinding
import app.merchant.model.additionalInfo
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferralLinkFragment : BaseFragment<BaseViewModel>(
    BaseViewModel::class,
    R.layout.fragment_referral_link
) {

    lateinit var binding : TitleRowBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = TitleRowBinding.bind(view)

        // The binding is assigned before launching because Main.immediate may start the block at
        // once. A missing config, additionalInfo or message leaves the title as laid out.
        lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
            val appInfo = session.getConfig()
            appInfo?.additionalInfo?.inviteFriendMessage?.let {
                binding.titleText.text = it.referralLinkDescription
            }
        }
    }

    companion object
}
