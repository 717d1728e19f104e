package app.dashboard.sales

import android.os.Bundle
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.MerchantProfileResponse
import app.preferences.ContentView
import app.ranking.SaleSummaryBottomSheet
import app.ranking.TopRankingOutletsDialog
import com.daltabex.payway.ui.widget.withArgs

/** The signed-in merchant's cached profile (the session state). */
fun ContentView.merchantProfile(): MerchantProfileResponse? = state

/** The same profile, as a property. */
val ContentView.merchantProfile: MerchantProfileResponse?
    get() = state

/** The business's logo address. */
val BusinessProfileResponse.BusinessProfileSummary.profileLogo: String?
    get() = logo

/** The business profile's id, as the dashboard requests send it. */
val BusinessProfileResponse.BusinessProfileSummary.profileId: String?
    get() = businessProfileId

/** Whether the business takes part in cashback, so its pages show the cashback section. */
val BusinessProfileResponse.BusinessProfileSummary.showCashback: Boolean
    get() = allowedCashback

/** Writes [args] into the sheet's arguments, which it reads when its content is bound. */
fun SaleSummaryBottomSheet.bindContent(args: (Bundle) -> Unit) = withArgs(args)

/** Writes [args] into the dialog's arguments (profile id, year and month of the list). */
internal fun TopRankingOutletsDialog.updateArgs(args: (Bundle) -> Unit) = withArgs(args)
