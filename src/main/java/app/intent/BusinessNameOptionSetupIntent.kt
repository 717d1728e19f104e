/*
 * Builds intents for BusinessNameOptionSetupActivity. Each one stores the business profile
 * summary, plus either the screen mode or the user information. The longer constructor adds a
 * registration type, token and categories on top of the basic one. businessProfileSummary reads
 * the summary back from a received intent.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.daltabex.payway.feature.profile.activity.BusinessNameOptionSetupActivity
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.BusinessCategory
import app.merchant.model.ForUserInformation
import app.business.registration.BusinessProfileAction

class BusinessNameOptionSetupIntent : Intent {
    enum class BusinessNameScreen {
        CREATE_NEW_BUSINESS, CHANGE_BUSINESS_NAME
    }

    constructor(
        context: Context?,
        businessProfile: BusinessProfileSummary?,
        screen: BusinessNameScreen
    ) : super(context, BusinessNameOptionSetupActivity::class.java) {
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfile)
        putExtra("BUSINESS_NAME_SETUP_SCREEN", screen)
    }

    constructor(
        context: Context?,
        businessProfile: BusinessProfileSummary?,
        registerType: BusinessProfileAction,
        screen: BusinessNameScreen,
        businessToken: String?,
        businessCategories: ArrayList<BusinessCategory>?
    ) : this(
        context, businessProfile, screen
    ) {
        // Runs after the three-argument constructor has finished, so the summary and screen are
        // already set.
        putExtra("REGISTER_TYPE", registerType)
        putExtra("BUSINESS_TOKEN", businessToken)
        putExtra("BUSINESS_CATEGORIES", businessCategories)
    }

    /**
     * Sets no component, so this intent carries extras only and names no screen.
     */
    constructor(user: BusinessProfileSummary?, forUserInfo: ForUserInformation) {
        putExtra("KEY_FOR_USER_INFO", forUserInfo)
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", user)
    }

    constructor(intent: Intent) : super(intent)

    val businessProfileSummary: BusinessProfileSummary
        get() {
            // Throws if the extra is missing or has another type, because the cast targets a
            // non-null BusinessProfileSummary.
            return getParcelableExtra<Parcelable>("KEY_BUSINESS_PROFILE_SUMMARY") as BusinessProfileSummary
        }
}
