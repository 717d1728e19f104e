/*
 * Maps the server's integer status to a label string and a status-dot colour for the cashback
 * screens. fromCode does the lookup, and labelRes reads the label through it.
 */
package app.payway.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.daltabex.payway.R

/**
 * A cashback campaign's status as the server sends it in cashbackStatus; the codes follow the
 * cashback notification types (1 approved/running .. 5 completed), 0 when there is none yet.
 */
enum class CampaignStatus(val code: Int, @StringRes val label: Int, @ColorRes val dotColor: Int) {
    NONE(0, R.string.cashback_status_none, R.color.status_inactive),
    RUNNING(1, R.string.cashback_status_running, R.color.status_active),
    DECLINED(2, R.string.cashback_status_declined, R.color.burnt_sienna),
    STOPPED(3, R.string.cashback_status_stopped, R.color.status_inactive),
    END_SOON(4, R.string.cashback_status_end_soon, R.color.status_pending),
    COMPLETED(5, R.string.cashback_status_completed, R.color.status_inactive);

    /**
     * fromCode scans values() on each call. For example, code 4 gives END_SOON, and code 9 falls
     * back to NONE.
     */
    companion object {
        /** Unknown codes give NONE. */
        fun fromCode(code: Int): CampaignStatus = values().firstOrNull { it.code == code } ?: NONE

        /**
         * An unknown code therefore gets NONE's label.
         */
        @StringRes
        fun labelRes(code: Int): Int = fromCode(code).label
    }
}
