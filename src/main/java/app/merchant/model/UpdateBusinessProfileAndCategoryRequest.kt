package app.merchant.model

/**
 * A reviewed business name change: the business, its new name and category, the logo picked on
 * the review screen (null keeps the current one) and the PIN that confirms it.
 */
data class UpdateBusinessProfileAndCategoryRequest(
    val businessProfileId: String?,
    val pin: String,
    val businessLogo: String?,
    val businessName: String,
    val businessCategoryId: String,
)
