/*
 * Hosts UsageAgreementFragment as a non-interactive screen and passes it the register type chosen
 * earlier. The value is read as KEY_REGISTER_TYPE and stored as ARG_REGISTER_TYPE.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import app.business.registration.BusinessProfileAction
import app.intent.UsageAgreementIntent
import app.taltatra.UsageAgreementFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class UsageAgreementActivity : FragmentHostActivity(){

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val selectedRegisterType = UsageAgreementIntent(intent)
        // The register type is required. A missing extra makes the cast to BusinessProfileAction
        // throw before the fragment is created.
        val registerType = selectedRegisterType.getSerializableExtra("KEY_REGISTER_TYPE") as BusinessProfileAction

        val fragment = UsageAgreementFragment()
        // If the fragment already has arguments, the entry is added to them, replacing any value
        // stored under ARG_REGISTER_TYPE.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putSerializable("ARG_REGISTER_TYPE", registerType)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putSerializable("ARG_REGISTER_TYPE", registerType)
            }
        }
        return fragment
    }

}
