/*
 * Two failure states for the empty-state area, each giving an image, a title, a description and
 * the retry label through the EmptyState interface.
 */
package app.emptystate

import com.daltabex.payway.R

/**
 * The failures a list or screen shows in its empty-state area; both offer a retry.
 */
enum class ErrorType(
    override val imageRes: Int,
    override val titleRes: Int,
    override val descriptionRes: Int,
    override val buttonTextRes: Int?
) : EmptyState {
    NO_CONNECTION(
        R.drawable.img_empty_no_connection,
        R.string.empty_title_no_connection,
        R.string.empty_desc_no_connection,
        R.string.action_retry
    ),
    /**
     * Has its own error image and texts, while NO_CONNECTION reuses EmptyStateType's resources.
     */
    UNKNOWN_ERROR(
        R.drawable.img_empty_error,
        R.string.empty_title_something_went_wrong,
        R.string.empty_desc_something_went_wrong,
        R.string.action_retry
    )
}
