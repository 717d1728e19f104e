/*
 * Maps each business-name choice to an integer code, 1 through 3.
 */
package app.business.registration

enum class BusinessNameOption(val type: Int) {
    USE_OFFICIAL_BUSINESS_NAME(1),
    USE_PREFERRED_BUSINESS_NAME(2),
    USE_ACCOUNT_HOLDER(3);

    companion object
}
