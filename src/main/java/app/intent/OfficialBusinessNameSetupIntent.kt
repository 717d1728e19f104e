/*
 * Builds the intent for the official business name setup screen, packing the profile summary,
 * register type, token, screen mode and category list as extras.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.business.registration.BusinessProfileAction
import app.intent.BusinessNameOptionSetupIntent.BusinessNameScreen
import app.merchant.model.BusinessCategory
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import com.daltabex.payway.feature.registration.merchant.OfficialBusinessNameSetupActivity

class OfficialBusinessNameSetupIntent : Intent {

    constructor(intent: Intent) : super(intent)

    /**
     * Shortcut that fixes the screen to CREATE_NEW_BUSINESS and delegates to the full constructor,
     * which writes every extra.
     */
    constructor(
        context: Context, businessProfileSummary: BusinessProfileSummary?,
        registerType: BusinessProfileAction,
        businessToken: String?,
        businessCategories: java.util.ArrayList<BusinessCategory>?
    ) : this(
        context,
        businessProfileSummary,
        registerType,
        BusinessNameScreen.CREATE_NEW_BUSINESS,
        businessToken,
        businessCategories
    )

    constructor(
        context: Context,
        businessProfileSummary: BusinessProfileSummary?,
        registerType: BusinessProfileAction,
        screen: BusinessNameScreen,
        businessToken: String?,
        businessCategories: java.util.ArrayList<BusinessCategory>?
    ) : super(context, OfficialBusinessNameSetupActivity::class.java) {
        // Null values are still stored under their keys, so the receiver finds the key present
        // with a null value.
        putExtra("KEY_BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
        putExtra("REGISTER_TYPE", registerType)
        putExtra("BUSINESS_TOKEN", businessToken)
        putExtra("SCREEN", screen)
        // An ArrayList matches Intent's Serializable overload of putExtra.
        putExtra("BUSINESS_CATEGORIES", businessCategories)
    }
}
