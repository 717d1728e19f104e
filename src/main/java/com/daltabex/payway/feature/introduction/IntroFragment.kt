/*
 * Runs the first-launch introduction. onCreate marks the intro as shown through ContentView.
 * onViewCreated then binds the layout, logs an install event when AppsFlyer is available and fills
 * the pager with one page per IntroSlide. It also routes skip/start and language clicks back to
 * this fragment through numbered listeners, and hands any Firebase dynamic link in the activity
 * intent to ReferralCodeLauncher.
 */
package com.daltabex.payway.feature.introduction

import android.os.Bundle
import android.view.View
import analytics.AppsFlyerTracker
import app.intro.IntroSlide
import app.preferences.ContentView
import app.scanner.ClickActionListener
import app.ui.BaseFragment
import app.ui.ClickDispatcher
import app.ui.binding.IntroLanguageBinding
import app.viewmodel.BaseViewModel
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import deeplink.ReferralCodeLauncher
import org.koin.android.ext.android.get

class IntroFragment : BaseFragment<BaseViewModel>(
    viewModelClass = BaseViewModel::class,
    layoutId = R.layout.fragment_intro
) {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: IntroLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        get<ContentView>().showEmpty() // stores the intro-shown flag (intro_screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        IntroLanguageBinding.bind(view).run {
            // setup binding
            this@IntroFragment.binding = this

            // log newly installed user with app flyer
            val appsFlyerLib = AppsFlyerTracker.instance.appsFlyerLib
            // No install event is logged while the tracker holds no library instance.
            if (appsFlyerLib != null) {
                appsFlyerLib.logEvent(requireContext(), "app_install", null)
            }

            // setup intro slide pager
            val pages = ArrayList<IntroPagerAdapter.Page>()

            // Pages follow IntroSlide declaration order, with title and description resources
            // resolved to text here.
            IntroSlide.values().forEach {
                pages.add(
                    IntroPagerAdapter.Page(
                        logo = it.logo,
                        title = getString(it.title),
                        description = getString(it.description)
                    )
                )
            }

            // The pager appends these pages, so this runs once per view creation.
            introPager.setPages(pages)
            introPager.setOnSkipOrStartedListener(ClickDispatcher(13, this@IntroFragment))

            // setup language selection click listener
            languageSwitch.setOnLanguageClickListener(ClickActionListener(7, this@IntroFragment))

            // check app url or dynamic link url
            // Passing the activity scopes the success listener to its lifecycle.
            val activity = requireActivity()
            val preference = get<ContentView>()
            // The success listener may receive null data when the intent carries no link, and
            // ReferralCodeLauncher gets it as is.
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.intent)
                .addOnSuccessListener(activity) { data -> ReferralCodeLauncher(preference)(data) }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
