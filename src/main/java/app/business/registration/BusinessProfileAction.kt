/*
 * Pairs each business-profile flow with a hyphenated action string, and gives the enum an empty
 * companion object.
 */
package app.business.registration

enum class BusinessProfileAction(val action:String) {
    INDIVIDUAL_MERCHANT("register-merchant"),
    CORPORATE_MERCHANT("register-corporate-merchant"),
    ADD_BUSINESS_PROFILE("add-business-profile"),
    BUSINESS_NAME_CHANGE("business-name-change");
  companion object
}
