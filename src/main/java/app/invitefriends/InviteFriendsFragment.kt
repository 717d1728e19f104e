/*
 * Hosts the two referral tabs, the link page and the my-referrals list, in a ViewPager and shares
 * the user's referral link. onCreate loads the session and the invite message config into fields.
 * The invite button and the list page's share request both call shareReferralLink, which hands the
 * request to the view model. The event observer then shows or hides progress, shows errors in a
 * dialog, and turns a Result's Uri into a message for a share chooser.
 */
package app.invitefriends

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import app.merchant.model.InviteFriendConfig
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.additionalInfo
import app.ui.BaseFragment
import app.ui.binding.TabPagerBinding
import app.ui2.clearTooltips
import app.ui3.ListState
import app.dialog.fragments.MessageDialogFragment
import app.cashier.outlets.FragmentTitleAdapter
import app.intent2.shareText
import app.referral.ReferralViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Parent fragment for Referral
 */
class InviteFriendsFragment : BaseFragment<ReferralViewModel>(ReferralViewModel::class, R.layout.fragment_invite_friends) {

    private var referralSession: MerchantProfileResponse? = null

    lateinit var binding: TabPagerBinding

    private var referralInfo: InviteFriendConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both fields stay null until this IO coroutine finishes; until then shareReferralLink
        // does nothing and the message falls back to the string resource.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            referralSession = session.state
            referralInfo = session.getConfig()?.additionalInfo?.inviteFriendMessage
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TabPagerBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        val fragments = arrayListOf<Fragment>(ReferralLinkFragment(), MyReferralsFragment())
        val titles = arrayListOf(getString(R.string.title_referral_link), getString(R.string.title_my_referrals))
        val adapter = FragmentTitleAdapter(childFragmentManager, fragments, titles)

        binding.vpInviteFriends.adapter = adapter
        binding.tabInviteFriends.setupWithViewPager(binding.vpInviteFriends)
        // A limit of 2 keeps both pages attached while switching tabs.
        binding.vpInviteFriends.offscreenPageLimit = 2

        binding.tabInviteFriends.clearTooltips()

        binding.btnInviteFriends.setOnClickListener {
            shareReferralLink()
        }

        binding.vpInviteFriends.addOnPageChangeListener(PageChangeListener(this))

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ListState.Loading -> binding.loadingLayout.progressView.show()
                is ListState.Idle -> binding.loadingLayout.progressView.hide()
                is ListState.Result -> {
                    // A Result on this screen is expected to carry the referral link as a Uri; any
                    // other item type throws ClassCastException here.
                    val url = (event.item as Uri).toString()
                    // Every ###LINK### placeholder in the configured description is replaced with
                    // the link; without a configured description the default message is built from
                    // the app name and the link.
                    val msg = referralInfo?.inviteCodeDescription?.let { Regex("###LINK###").replace(it, url) } ?: getString(R.string.msg_invite_referral_link, getString(R.string.app_name), url)
                    shareText(getString(R.string.action_share), msg) {
                        startActivity(it)
                    }
                }
                is ListState.Error -> showErrorDialog(event.e.message, event.e.error.errorCodeDisplay())
                // The other list states do not occur on this screen.
                else -> {}
            }
        }
    }

    /**
     * A freshly created dialog normally has no arguments, so the first branch builds the bundle;
     * the second only adds the two keys to an existing one.
     */
    fun showErrorDialog(message: String, errorCode: String?) {
        val dialog = MessageDialogFragment()
        if (dialog.arguments == null) {
            dialog.arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
        } else {
            dialog.arguments?.let { arguments ->
                arguments.putString("content", message)
                arguments.putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(childFragmentManager, "message_dialog")
    }

    fun shareReferralLink() {
        PayWayApp.instance
        // Nothing is shared while the session has not loaded; a missing thumbnail image is parsed
        // from an empty string and the app id is passed as text.
        referralSession?.let { referral ->
            with(viewModel) {
                handle(viewModel.shareReferralLink(Uri.parse(referral.paywayMobileThumbnailImage.orEmpty()), referralSession?.user?.appId.toString()))
            }
        }
    }

    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fm, fragment)

        // Let the referrals page trigger a share
        if (fragment is MyReferralsFragment) {
            // Attached child fragments are wired so that the referrals page's share request takes
            // the same path as the invite button.
            fragment.listener = object : MyReferralsFragment.OnShareRequestListener {
                override fun onShare() {
                    shareReferralLink()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
