/*
 * Lists the empty states a list can show. Each gives an image, a title, a description and an
 * optional button label, all resource ids read through the EmptyState interface.
 */
package app.emptystate

import com.daltabex.payway.R

/**
 * What a list shows when it has nothing to show. Only NO_CONNECTION offers an action (retry).
 */
enum class EmptyStateType(
    override val imageRes: Int,
    override val titleRes: Int,
    override val descriptionRes: Int,
    override val buttonTextRes: Int?
) : EmptyState {
    /**
     * Uses the same image as NO_MY_REFERRALS, NO_CASHIERS and NO_PROOFING_DOCUMENT; only the texts
     * differ.
     */
    NO_TRANSACTIONS(
        R.drawable.img_empty_list,
        R.string.empty_title_no_transactions,
        R.string.empty_desc_no_transactions,
        null
    ),
    /**
     * The only entry with the search image.
     */
    NO_SEARCH_RESULT(
        R.drawable.img_empty_search,
        R.string.empty_title_no_search_result,
        R.string.empty_desc_no_search_result,
        null
    ),
    NO_MY_REFERRALS(
        R.drawable.img_empty_list,
        R.string.empty_title_no_referrals,
        R.string.empty_desc_no_referrals,
        null
    ),
    /**
     * Uses the same notification image as NO_ANNOUNCEMENTS.
     */
    NO_NOTIFICATIONS(
        R.drawable.img_empty_notification,
        R.string.empty_title_no_notifications,
        R.string.empty_desc_no_notifications,
        null
    ),
    NO_ANNOUNCEMENTS(
        R.drawable.img_empty_notification,
        R.string.empty_title_no_announcements,
        R.string.empty_desc_no_announcements,
        null
    ),
    NO_CASHIERS(
        R.drawable.img_empty_list,
        R.string.empty_title_no_cashiers,
        R.string.empty_desc_no_cashiers,
        null
    ),
    NO_PROOFING_DOCUMENT(
        R.drawable.img_empty_list,
        R.string.empty_title_no_proofing_document,
        R.string.empty_desc_no_proofing_document,
        null
    ),
    /**
     * Carries the same four resources as ErrorType.NO_CONNECTION.
     */
    NO_CONNECTION(
        R.drawable.img_empty_no_connection,
        R.string.empty_title_no_connection,
        R.string.empty_desc_no_connection,
        R.string.action_retry
    )
}
